/*
 * Shows Category names as a plain text list. Tapping a name writes the item's id, image value and
 * name under several preference keys, sets ad_preview to "false" and opens LatestUpdateDetail.
 * filter replaces the list, toggles a no-match view and redraws.
 */
package com.app.app14f269771c01.mainadapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.catdetail.LatestUpdateDetail;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {
    Context context;
    LinearLayout mNoMatch;
    Category item;
    private ArrayList<Category> itemList;
    private String mClassToLaunchPackage;
    private String mClassToLaunch;


    public ResultAdapter(Context context, ArrayList<Category> itemList) {
        this.context = context;
        this.itemList = itemList;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView item_name;


        public MyViewHolder(View view) {
            super(view);
            new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf").replaceFonts((ViewGroup) view);
            item_name = (TextView) view.findViewById(R.id.mName);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from list_view and are not attached here; RecyclerView adds them.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        item = itemList.get(position);
        // Names are parsed as HTML, so markup in them is rendered.
        holder.item_name.setText(Html.fromHtml(item.getName()));

            // The listener sits on the name text view, so only taps on the text open the detail
            // screen, not the rest of the row.
            holder.item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Intent intent = new Intent(context, LatestUpdateDetail.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The same id is saved under catogery_id and cat_id_2, while cat_id gets
                        // the item's image value. For an item with id 7 and image "x", the stored
                        // values are 7, "x" and 7.
                        UtilMethods.savePreference(context, "catogery_id", itemList.get(position).getId());
                        UtilMethods.savePreference(context, "cat_id", itemList.get(position).getImage());
                        UtilMethods.savePreference(context, "cat_id_2", itemList.get(position).getId());

                        UtilMethods.savePreference(context, "cat_type", itemList.get(position).getName());
                        // ad_preview is saved as the string "false", not as a boolean.
                        UtilMethods.savePreference(context, "ad_preview", "false");


                        // Every key is written before startActivity, so each is stored by the time
                        // the detail screen is asked to start.
                        context.startActivity(intent);

                }
            });



    }

    /**
     * Swaps in the given list (users must not be null), shows mNoMatch only when it is empty, and
     * redraws.
     */
    public void filter(ArrayList<Category> users) {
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
