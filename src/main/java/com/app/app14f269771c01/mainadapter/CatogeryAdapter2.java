/*
 * Binds Category items to name-only cards that each get a random background colour on every bind.
 * Tapping a card stores an empty image_url together with the item's id and name in preferences,
 * then opens CategoryList. Unlike CatogeryAdapter, it loads no image and writes no action_type
 * key, so that key keeps whatever value was last saved. filter replaces the list, toggles a
 * no-match view and redraws.
 */
package com.app.app14f269771c01.mainadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.catdetail.CategoryList;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class CatogeryAdapter2 extends RecyclerView.Adapter<CatogeryAdapter2.MyViewHolder> {
    Context context;
    LinearLayout mNoMatch;
    Category item;
    private ArrayList<Category> itemList;
    private String mClassToLaunchPackage;
    private String mClassToLaunch;


    public CatogeryAdapter2(Context context, ArrayList<Category> itemList) {
        this.context = context;
        this.itemList = itemList;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg;
        public TextView item_name;
        public LinearLayout mMainlay,mAdlay;
        public AdView adView;
        public CardView mCOlorLAt;
        /**
         * Applies the bold font to the whole card at creation and looks up the card view that bind
         * recolours.
         */
        public MyViewHolder(View view) {
            super(view);
            new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf").replaceFonts((ViewGroup) view);
            item_name = (TextView) view.findViewById(R.id.mName);
            mMainlay = (LinearLayout) view.findViewById(R.id.mMainlay);
            mAdlay = (LinearLayout) view.findViewById(R.id.mAdlay);
            adView = (AdView)view. findViewById(R.id.ad_view);
            mCOlorLAt = (CardView) view.findViewById(R.id.mCOlorLAt);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from cat_list_view2; attachToRoot is false because RecyclerView attaches the
        // row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_view2, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A new colour is drawn on each bind, so a card's colour changes whenever it is rebound,
        // for example after scrolling away and back. Alpha 255 keeps it opaque, and each channel
        // falls in 0 to 255.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.mCOlorLAt.setCardBackgroundColor(color);

        item = itemList.get(position);
        // The name is rendered from HTML, so markup in it is formatted rather than shown raw.
        holder.item_name.setText(Html.fromHtml(item.getName()));

        holder.mMainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // image_url is stored as empty because these cards have no image, which overwrites
                // any image a CatogeryAdapter tap saved before.
                UtilMethods.savePreference(context,"image_url","");

                    Intent intent = new Intent(context, CategoryList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Values are read from itemList by position, not from the item field, which
                    // holds whichever row was bound last.
                    UtilMethods.savePreference(context, "catogery_id", itemList.get(position).getId());
                    UtilMethods.savePreference(context, "catogery_name", itemList.get(position).getName());
                    context.startActivity(intent);


            }
        });



    }

    /**
     * Swaps in the given list (users must not be null), shows mNoMatch only when it is empty, and
     * redraws all cards.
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
        // A null list counts as zero cards.
        return itemList == null ? 0 : itemList.size();
    }
}
