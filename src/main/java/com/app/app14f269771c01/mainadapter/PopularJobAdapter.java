/*
 * Creates popular_list_view rows for a list of Category items, one row per item. Binding only
 * records the current item, so no data is written into the row and no click listener is set.
 * filter swaps the list, toggles a no-match view and redraws.
 */
package com.app.app14f269771c01.mainadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.ReplaceFont;

import java.util.ArrayList;

public class PopularJobAdapter extends RecyclerView.Adapter<PopularJobAdapter.MyViewHolder> {
    Context context;
    LinearLayout mNoMatch;
    Category item;
    private ArrayList<Category> itemList;
    private String mClassToLaunchPackage;
    private String mClassToLaunch;


    public PopularJobAdapter(Context context, ArrayList<Category> itemList) {
        this.context = context;
        this.itemList = itemList;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView item_name;
        public ImageView mMainImg;
        public LinearLayout mMainlay;

        /**
         * The bold font is applied to the row once, at creation; only the name and container views
         * are looked up.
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_list_view, parent, false);
        return new PopularJobAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PopularJobAdapter.MyViewHolder holder, final int position) {
        // Only the item field changes, so each row keeps the text from its layout.
        item = itemList.get(position);

    }

    /**
     * Replaces the list (users must not be null), shows mNoMatch when it is empty and hides it
     * otherwise, then redraws.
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
        // A null list yields zero rows.
        return itemList == null ? 0 : itemList.size();
    }
}
