/*
 * Lists User items, using each one's email field as the row text. A tap stores that email under
 * "title" and the item's file under "file" in preferences, then opens SliderDetail, which can read
 * those two keys. filter replaces the list, toggles a no-match view and redraws.
 */
package com.app.app14f269771c01.mainadapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.activity.SliderDetail;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.User;
import com.app.app14f269771c01.adapter.UtilMethods;

import java.util.ArrayList;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.MyViewHolder> {
    Context context;
    LinearLayout mNoMatch;
    User item;
    private ArrayList<User> itemList;
    private String mClassToLaunchPackage;
    private String mClassToLaunch;


    public TextAdapter(Context context, ArrayList<User> itemList) {
        this.context = context;
        this.itemList = itemList;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mMainImg;
        public TextView item_name;
        public LinearLayout mMainlay;

        /**
         * Applies the bold font to the row once at creation and looks up the name and container
         * views.
         */
        public MyViewHolder(View view) {
            super(view);
            new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf").replaceFonts((ViewGroup) view);
            item_name = (TextView) view.findViewById(R.id.mName);
            mMainlay = (LinearLayout) view.findViewById(R.id.mMainlay);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_list_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        item = itemList.get(position);
        // The row text is the item's email field parsed as HTML.
        holder.item_name.setText(Html.fromHtml(item.getEmail()));
        // Selecting the view is what lets a TextView set to marquee ellipsizing scroll; without it
        // the text stays still.
        holder.item_name.setSelected(true);

        holder.mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads by position from itemList, not from the item field, which holds whichever
                // row was bound last.
                UtilMethods.savePreference(context, "title", itemList.get(position).getEmail());
                UtilMethods.savePreference(context, "file", itemList.get(position).getFile());

                Intent intent = new Intent(context, SliderDetail.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK lets the start work from a non-Activity context.
                context.startActivity(intent);
            }
        });


    }

    /**
     * Replaces the list (users must not be null), shows mNoMatch when it is empty and hides it
     * otherwise, then redraws every row.
     */
    public void filter(ArrayList<User> users) {
        itemList = users;
        if (users.size() == 0) {
            mNoMatch.setVisibility(View.VISIBLE);
        } else {
            mNoMatch.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }
}
