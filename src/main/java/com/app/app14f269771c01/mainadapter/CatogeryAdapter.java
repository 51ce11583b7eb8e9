/*
 * Binds a list of Category items to rows that show a name and an image loaded by Picasso. A tap on
 * a row saves that item's image, id and name, plus an action type of "cat_list_data", into
 * preferences and then opens CategoryList. filter swaps in a new list, shows or hides a no-match
 * view and redraws. The adapter keeps the list reference it is given instead of copying it, so
 * later changes to that list show up on the next redraw.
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
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.catdetail.CategoryList;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CatogeryAdapter extends RecyclerView.Adapter<CatogeryAdapter.MyViewHolder> {
    Context context;
    LinearLayout mNoMatch;
    Category item;
    private ArrayList<Category> itemList;
    private String mClassToLaunchPackage;
    private String mClassToLaunch;


    public CatogeryAdapter(Context context, ArrayList<Category> itemList) {
        this.context = context;
        this.itemList = itemList;

    }


    /**
     * Each holder applies the bold font to its whole row once, when it is created, so recycled
     * rows keep the font without any work in bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg;
        public TextView item_name;
        public LinearLayout mMainlay,mAdlay;
        public AdView adView;
        public MyViewHolder(View view) {
            super(view);
            new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf").replaceFonts((ViewGroup) view);
            item_name = (TextView) view.findViewById(R.id.mName);
            mMainlay = (LinearLayout) view.findViewById(R.id.mMainlay);
            mAdlay = (LinearLayout) view.findViewById(R.id.mAdlay);
            adView = (AdView)view. findViewById(R.id.ad_view);
            mImg = (ImageView) view.findViewById(R.id.mImg);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row XML's layout params are kept.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The item field is overwritten on each bind, so the click listener reads from itemList
        // by position instead.
        item = itemList.get(position);
        // The name is parsed as HTML, so entities and simple tags in it show as formatted text.
        holder.item_name.setText(Html.fromHtml(item.getName()));
        // Picasso loads the image asynchronously into mImg, so the row can appear before its
        // picture does.
        Picasso.with(context).load( itemList.get(position).getImage()).into(holder.mImg);

        holder.mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilMethods.savePreference(context,"image_url",itemList.get(position).getImage());

                    Intent intent = new Intent(context, CategoryList.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity, such as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // All four keys are written before startActivity, so they are stored by the
                    // time the new screen is asked to start.
                    UtilMethods.savePreference(context, "catogery_id", itemList.get(position).getId());
                    UtilMethods.savePreference(context, "catogery_name", itemList.get(position).getName());
                    UtilMethods.savePreference(context, "action_type", "cat_list_data");
                    context.startActivity(intent);
            }
        });

    }

    /**
     * Replaces the backing list with the given one and redraws every row. An empty list shows
     * mNoMatch and any other size hides it; users must not be null, since size() is called on it.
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
        // A null list counts as zero rows instead of throwing.
        return itemList == null ? 0 : itemList.size();
    }
}
