/*
 * Shows one category's items as a list that loads more pages when the user scrolls to the end. The
 * category id and name come from stored preferences. Each page is a form POST to
 * Constants.BASE_URL carrying the page number. The response rows are appended to arrayList, which
 * the nested adapter reads directly. The position and loading fields pass state between getData,
 * the scroll listener and the Volley callbacks: a new page is asked for only while loading is
 * "true". Page 1 shows a dialog and later pages show the footer mProgressLay. Tapping a row stores
 * its id and type in preferences and opens CategotyListDetails.
 */
package com.app.app14f269771c01.catdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.app14f269771c01.R;
import com.app.app14f269771c01.activity.Home;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.Constants;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryList extends AppCompatActivity {

    RecyclerView cat_list;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    LinearLayoutManager HorizontalLayout;
    LinearLayoutManager mLayoutManager;
    /**
     * Shared with the adapter, which holds this same list, so rows added in parseData show up
     * after notifyDataSetChanged without being passed again.
     */
    ArrayList<Category> arrayList;
    CatogeryAdapter catogeryAdapter;
    StringRequest stringRequest;
    RequestQueue requestQueue;
    CustomProgressBar pDialog = new CustomProgressBar();
    String action_type;
    /**
     * Next page number to request; getData sends it and then increments it, so the first call
     * sends 1 and leaves 2.
     */
    int position = 1;
    /**
     * Kept as a string: "true" lets the scroll listener start a request, and "false" blocks it
     * while a page is in flight.
     */
    String loading = "true";
    NestedScrollView mMainPage;
    LinearLayout mProgressLay;
    private AdLoader adLoader;
    private boolean adLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        // Sets the screen's font across the content view, then builds the action bar title from
        // the stored category name in the same typeface.
        ReplaceFont mFont = new ReplaceFont(this.getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        SpannableString s = new SpannableString(UtilMethods.getPreferenceString(getApplicationContext(), "catogery_name"));
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.getSupportActionBar().setTitle(s);
        // Read here, but getParams overwrites this value on every request.
        action_type = UtilMethods.getPreferenceString(getApplicationContext(), "action_type");
        mProgressLay = (LinearLayout) findViewById(R.id.mProgressLay);
        cat_list = (RecyclerView) findViewById(R.id.mResultDetail);
        mMainPage = (NestedScrollView) findViewById(R.id.mMainPage);
        // Infinite scroll is driven by the outer NestedScrollView's scroll events, not by the
        // RecyclerView, because nested scrolling is turned off on the list below.
        mMainPage.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The last child of the scroll view is taken as the whole content, so its bottom
                // edge marks the end of the page.
                View view = mMainPage.getChildAt(mMainPage.getChildCount() - 1);
                int diff = (view.getBottom() - (mMainPage.getHeight() + mMainPage
                        .getScrollY()));
                // Fires only when the scroll view is exactly at its bottom, i.e. the last child's
                // bottom equals visible height plus scroll offset; diff is 0 only at the end.
                // loading is "false" while a page is in flight and after the last page, so
                // scrolling back and forth at the end asks for each page once.
                if (diff == 0) {
                    if (loading.equals("true")) {
                        requestQueue.getCache().clear();
                        getData();
                    }
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        cat_list.setLayoutManager(mLayoutManager);
        arrayList = new ArrayList<>();
        // Each cache clear here, in getData and in the finish listener, keeps every page from
        // being answered by a stored response.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.getCache().clear();
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener() {
            @Override
            public void onRequestFinished(Request request) {
                requestQueue.getCache().clear();
            }
        });

        // With no connection the layout is swapped for the retry screen and no request is made;
        // Retry opens Home.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            getData();
        } else {
            setContentView(R.layout.no_internet_connection);
            mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

            TextView mRetry = (TextView) findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), Home.class));
                }
            });
        }

        // The adapter is built after the first request is queued. Volley delivers responses on the
        // main thread after onCreate returns, so parseData finds the adapter set.
        catogeryAdapter = new CatogeryAdapter(getApplicationContext(), arrayList);
        cat_list.setAdapter(catogeryAdapter);
        cat_list.setItemAnimator(new DefaultItemAnimator());
        // Lets the RecyclerView grow inside the NestedScrollView so the outer view does the
        // scrolling that the listener watches.
        cat_list.setNestedScrollingEnabled(false);

    }

    /**
     * Marks a request as in flight before queuing it, so further scroll events at the bottom are
     * ignored until the response sets loading back.
     */
    private void getData() {
        loading = "false";
        requestQueue.getCache().clear();
        requestQueue.add(getDataFromServer(position));
        position++;
    }

    /**
     * Builds the request for one page. requestCount is captured by each callback, so every
     * callback knows which page it belongs to and which progress UI to hide.
     */
    private StringRequest getDataFromServer(final int requestCount) {
        if (requestCount == 1) {

            showDialog();
        } else {

            mProgressLay.setVisibility(View.VISIBLE);
        }
        stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty body only hides the progress UI. loading stays "false", so no
                        // further page is asked for.
                        if (response.equals("")) {
                            if (requestCount == 1) {

                                hideDialog();
                            } else {

                                mProgressLay.setVisibility(View.GONE);
                            }
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.e("gr8MSG", jsonObject.getString("statuscode"));
                                // Status "1" carries rows to append and lets the next page load;
                                // any other status only ends the spinner and adds nothing.
                                if (jsonObject.getString("statuscode").equals("1")) {
                                    // loading is reset only after the rows are appended, so the
                                    // next scroll to the bottom asks for the following page.
                                    parseData(response);
                                    loading = "true";

                                    if (requestCount == 1) {

                                        hideDialog();
                                    } else {
                                        mProgressLay.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (requestCount == 1) {
                                        hideDialog();
                                    } else {
                                        mProgressLay.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                if (requestCount == 1) {
                                    hideDialog();
                                } else {
                                    mProgressLay.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failed page is asked for again on the next scroll to the bottom.
                position = requestCount;
                loading = "true";
                if (requestCount == 1) {

                    hideDialog();
                } else {

                    mProgressLay.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The stored category id must parse as an integer. An id above 10 selects
                // "cat_list_data2": "12" gives cat_list_data2, while "10" gives cat_list_data.
                if(Integer.parseInt(UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id"))>10)
                {
                    action_type = "cat_list_data2";
                }
                else
                {
                    action_type = "cat_list_data";
                }
                Log.e("dfsdfds",UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id"));
                params.put("action", action_type);
                params.put("cat_id", UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id"));
                // Sends the page number, 1 for the first page, which the server uses to choose the
                // slice of rows.
                params.put("position", String.valueOf(requestCount));
                params.put("api_key", Constants.API_KEY);
                return params;

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        return stringRequest;
    }

    /**
     * Appends one Category per element of "data"; none are flagged as ads.
     */
    private void parseData(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray dataArray = obj.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                Category item = new Category();
                item.setId(dataArray.getJSONObject(i).getString("id"));
                // The row's last_date value is kept in the image slot, and onBindViewHolder later
                // shows it as the date text.
                item.setImage(dataArray.getJSONObject(i).getString("last_date"));
                item.setName(dataArray.getJSONObject(i).getString("name"));
                item.setAd(false);
                arrayList.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        catogeryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), Home.class));
    }

    public void showDialog() {
        pDialog.show(CategoryList.this, "Please Wait...");
    }

    /**
     * Only page 1 shows the dialog, so only page-1 callbacks call this.
     */
    public void hideDialog() {
        pDialog.dialog.dismiss();
    }



    /**
     * Binds the shared Category list to row views and opens the detail screen on tap. It is
     * created with the application context.
     */
    public class CatogeryAdapter extends RecyclerView.Adapter<CatogeryAdapter.MyViewHolder> {

        Context context;
        /**
         * Holds the row most recently bound and is overwritten on each bind; it is not tied to any
         * one holder.
         */
        Category item;
        LinearLayout mNoMatch;
        private ArrayList<Category> itemList;

        public CatogeryAdapter(Context ctx, ArrayList<Category> examList) {
            this.context = ctx;
            this.itemList = examList;
        }

        @Override
        public CatogeryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cat_deatil_list_view, parent, false);
            return new CatogeryAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            item = itemList.get(position);
            // Ad layout is always hidden, so every row shows the main layout.
            holder.mAdlay.setVisibility(View.GONE);
            holder.mMainlay.setVisibility(View.VISIBLE);

            holder.item_name.setText(Html.fromHtml(item.getName()));
            // mLocation shows the first whitespace-separated word of the name; "Bank Clerk Exam"
            // gives "Bank". A name starting with whitespace gives an empty first word.
            String[] words = itemList.get(position).getName().split("\\s+");
            holder.mLocation.setText(words[0]);
            Typeface italicFont = Typeface.createFromAsset(context.getAssets(), "fonts/HKGrotesk-Italic.otf");
            Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/HKGrotesk-Bold.otf");
            holder.item_name.setTypeface(boldFont);
            // The click stores the row's id and its first name word for the detail screen to read.
            // NEW_TASK is set because context is the application context, not an activity.
            holder.mMainlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), CategotyListDetails.class);
                    UtilMethods.savePreference(getApplicationContext(), "cat_id", itemList.get(position).getId());
                    UtilMethods.savePreference(getApplicationContext(), "cat_type", holder.mLocation.getText().toString());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });
            // Every row shows the same image: the stored image_url if one is set, otherwise the
            // ic_exam drawable, which is also the fallback on a load error.
            if (UtilMethods.getPreferenceString(context,"image_url").equals("")) {

                Picasso.with(context).load(R.drawable.ic_exam).error(R.drawable.ic_exam).into(holder.mMainImg);
            } else {
                Picasso.with(context).load(UtilMethods.getPreferenceString(context,"image_url")).error(R.drawable.ic_exam).into(holder.mMainImg);
            }
            // An empty last_date shows "No Date Added"; otherwise the value is rendered as HTML.
            if (itemList.get(position).getImage().equals("")) {
                holder.mDate.setText("No Date Added");
            } else {
                holder.mDate.setText(Html.fromHtml(item.getImage()));
            }


        }
        /**
         * Swaps in a new list and shows the no-match view only when it is empty. mNoMatch is not
         * assigned in the shown code.
         */
        public void filter(ArrayList<Category> users) {
            this.itemList = users;
            if(users.size()==0)
            {
                mNoMatch.setVisibility(View.VISIBLE);
            }
            else
            {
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
            if (itemList == null) {
                return 0;
            } else {
                return itemList.size();
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView item_name, mDate, mLocation;
            public ImageView mMainImg;
            public LinearLayout mMainlay, mAdlay;
            public AdView adView;

            /**
             * Applies the regular font to every view in the row first. The bind step then sets the
             * name to bold.
             */
            public MyViewHolder(View view) {
                super(view);
                ReplaceFont mFont = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Regular.otf");
                mFont.replaceFonts((ViewGroup) view);
                item_name = (TextView) view.findViewById(R.id.mName);
                mDate = (TextView) view.findViewById(R.id.mDate);
                mMainImg = (ImageView) view.findViewById(R.id.mMainImg);
                mLocation = (TextView) view.findViewById(R.id.mLocation);
                mMainlay = (LinearLayout) view.findViewById(R.id.mMainlay);
                mAdlay = (LinearLayout) view.findViewById(R.id.mAdlay);
                adView = view.findViewById(R.id.ad_view);
            }
        }
    }
}
