/*
 * Shows the device's saved jobs in a list fetched from the server and lets the user open or remove
 * each one. On start, if a connection is present, GetSavedJobs posts a save_job_list request keyed
 * by the device's ANDROID_ID. On statuscode "1" it turns the "save" array into Category rows and
 * binds them to the inner SavedJobAdapter. Tapping a row stores its id, cat_id and first title
 * word as preferences and opens SavedJobDetail. Tapping remove asks for confirmation and calls
 * DeleteSavedJob, which restarts this screen on success so the list is fetched again. Both
 * requests share the progress dialog in pDialog, which is shown before queueing and hidden in each
 * response and error listener.
 */
package com.app.app14f269771c01.savejoblist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.app14f269771c01.R;
import com.app.app14f269771c01.activity.Home;
import com.app.app14f269771c01.adapter.AppController;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.Constants;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveJobs extends AppCompatActivity {
    CustomProgressBar pDialog = new CustomProgressBar();
    String androidId;
    /**
     * listReply holds the parsed list response and is read twice: once to build rows and again
     * after parsing to test for status "2".
     */
    JSONObject jsonObject, listReply;
    /**
     * Stays null unless a list response with statuscode "1" has been parsed; the adapter treats a
     * null list as zero rows.
     */
    ArrayList<Category> arrayList;
    SavedJobAdapter savedJobAdapter;
    RecyclerView mResultDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_jobs);

        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        replaceFont.replaceFonts((ViewGroup)findViewById(android.R.id.content));

        SpannableString s = new SpannableString("Save Jobs");
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // This per-device ANDROID_ID is sent as the imei_no field in both the list and delete
        // requests, so it decides whose saved jobs are listed and removed.
        androidId= Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("androidId",androidId);
        // The list is requested only when a connection is present; otherwise the whole screen is
        // replaced by the no-connection layout and nothing is fetched.
        if(UtilMethods.isConnectedToInternet(getApplicationContext())) {
            GetSavedJobs();
        }else
        {
            setContentView(R.layout.no_internet_connection);
            // The font pass at the start ran on the previous layout's views, so it has to run
            // again on the views that the new layout just created.
            replaceFont.replaceFonts((ViewGroup)findViewById(android.R.id.content));
            TextView mRetry = (TextView) findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry opens a new instance of this screen, which checks the connection
                    // again. This instance is not finished, so it stays in the back stack
                    // underneath.
                    Intent intent = new Intent(getApplicationContext(),SaveJobs.class);
                    startActivity(intent);
                }
            });
        }
    }
    public void GetSavedJobs()
    {
        // Every call queues on the application's shared request queue.
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        // The dialog is shown before queueing so it covers the whole request; both listeners below
        // hide it, so it closes on success and on failure alike.
        showDialog();
        StringRequest sr = new StringRequest(Request.Method.POST, Constants.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                // An empty body only shows a toast; no rows are parsed and the adapter is not set.
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray jsonArray=null;
                    try {
                        listReply = new JSONObject(response);
                        Log.e("gr8MSGlogin", listReply.getString("statuscode"));

                        // Rows are built only for status "1", using each entry's "id", "title" and
                        // "cat_id"; cat_id is kept in the Category image field. If an entry lacks
                        // one of these keys, a JSONException ends the loop, and arrayList keeps
                        // only the rows added before it. For example, if the third entry has no
                        // "title", two rows are shown.
                        if (listReply.getString("statuscode").equals("1")) {
                            jsonArray = listReply.getJSONArray("save");
                            arrayList = new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                Category category = new Category();
                                category.setId(jsonArray.getJSONObject(i).getString("id"));
                                category.setImage(jsonArray.getJSONObject(i).getString("cat_id"));
                                category.setName(jsonArray.getJSONObject(i).getString("title"));
                                category.setAd(false);
                                arrayList.add(category);
                            }
                        }
                    } catch (JSONException e) {
                    }
                    // These views come from activity_save_jobs, which onCreate set before it
                    // queued this request in the connected branch.
                    mResultDetail = (RecyclerView) findViewById(R.id.mResultDetail);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SaveJobs.this, LinearLayoutManager.VERTICAL, false);
                    try {
                        // A status code of "2" from the list request shows the empty-state text,
                        // while the list below is still bound, with whatever rows were parsed. A
                        // body that is not JSON leaves listReply unset and binds no rows.
                        if(listReply != null && listReply.getString("statuscode").equals("2")) {
                            TextView mEMpty = (TextView)findViewById(R.id.mEMpty);
                            mEMpty.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mResultDetail.setLayoutManager(mLayoutManager);
                    // The adapter is given the application context, not the activity, which shapes
                    // how it starts activities and builds dialogs below.
                    savedJobAdapter = new SaveJobs.SavedJobAdapter(getApplicationContext(), arrayList);
                    mResultDetail.setAdapter(savedJobAdapter);
                    mResultDetail.setItemAnimator(new DefaultItemAnimator());
                    mResultDetail.setNestedScrollingEnabled(false);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", "save_job_list");
                params.put("imei_no", androidId);
                params.put("api_key", Constants.API_KEY);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The first attempt waits up to 30 seconds. Volley's default retry count and backoff
        // multiplier still apply, so the one retry waits 60 seconds.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        // The cache cleared here belongs to the queue that every request shares, so all cached
        // entries are dropped, not just this one.
        rq.getCache().clear();
        rq.add(sr);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        startActivity(intent);
    }
    public void showDialog() {
        pDialog.show(this, "Please Wait...");
    }

    /**
     * Each showDialog is matched by exactly one hideDialog, from either the response or the error
     * listener of the same request.
     */
    public void hideDialog() {
        pDialog.dialog.dismiss();
    }
    /**
     * Binds each saved job to a row with open and remove actions. Item clicks read itemList by the
     * bound position, not the item field.
     */
    public class SavedJobAdapter extends RecyclerView.Adapter<SavedJobAdapter.MyViewHolder> {
        private ArrayList<Category> itemList;
        Context context;
        Category item;
        LinearLayout mNoMatch;
        /**
         * Holds the most recently created confirmation dialog; its yes and no handlers close
         * whichever dialog this field refers to when they run.
         */
        AlertDialog deleteDialog;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView item_name, mRemove, mLocation;
            public LinearLayout mMainlay, mDetail, mAdlay;
            public AdView adView;

            public MyViewHolder(View view) {
                super(view);
                // Uses the adapter's context for the font assets, so each inflated row gets the
                // regular font before its views are looked up.
                ReplaceFont r = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Regular.otf");
                r.replaceFonts((ViewGroup) view);
                item_name = (TextView) view.findViewById(R.id.mName);
                mRemove = (TextView) view.findViewById(R.id.mRemove);
                mLocation = (TextView) view.findViewById(R.id.mLocation);
                mMainlay = (LinearLayout) view.findViewById(R.id.mMainlay);
                mDetail = (LinearLayout) view.findViewById(R.id.mDetail);
                mAdlay = (LinearLayout) view.findViewById(R.id.mAdlay);
                adView = (AdView) view.findViewById(R.id.ad_view);
            }
        }

        public SavedJobAdapter(Context context, ArrayList<Category> itemList) {
            this.context = context;
            this.itemList = itemList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.saved_list_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Every row is bound as a job row, matching setAd(false) on each parsed item: the ad
            // container is hidden and the main layout is shown, even though an ad request is still
            // made.
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.mAdlay.setVisibility(View.GONE);
            holder.mMainlay.setVisibility(View.VISIBLE);

            item = itemList.get(position);
            holder.item_name.setText(Html.fromHtml(item.getName()));
            // The location label is the title's first whitespace-separated word, so "Delhi Teacher
            // Jobs" shows "Delhi". A title that begins with whitespace gives an empty first
            // element, so the label is blank.
            String[] result = itemList.get(position).getName().split("\\s+");
            holder.mLocation.setText(result[0]);
            Typeface italicFont = Typeface.createFromAsset(context.getAssets(), "fonts/HKGrotesk-Italic.otf");
            Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/HKGrotesk-Bold.otf");
            holder.item_name.setTypeface(boldFont);
            holder.mMainlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SavedJobDetail.class);
                    // The three preferences are written before the intent starts, so
                    // SavedJobDetail can read the job id, the cat_id and the label text.
                    UtilMethods.savePreference(getApplicationContext(), "cat_id", itemList.get(position).getId());
                    UtilMethods.savePreference(getApplicationContext(), "saved_catogery_id", itemList.get(position).getImage());
                    UtilMethods.savePreference(getApplicationContext(), "cat_type", holder.mLocation.getText().toString());
                    // NEW_TASK is needed because context is the application context, and starting
                    // an activity from a non-activity context requires this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            holder.mRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog takes the clicked view's root context, because the adapter's own
                    // context is the application context, which cannot host a dialog window.
                    androidx.appcompat.app.AlertDialog.Builder dialogBuild = new androidx.appcompat.app.AlertDialog.Builder(v.getRootView().getContext());
                    LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View alertLayout = factory.inflate(R.layout.delete_lay, null);
                    ReplaceFont r = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-SemiBold.otf");
                    r.replaceFonts((ViewGroup) alertLayout);
                    final TextView mNo = (TextView) alertLayout.findViewById(R.id.no);
                    TextView mYes = (TextView) alertLayout.findViewById(R.id.yes);
                    mYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id and cat_id are read from the list when Yes is tapped, using
                            // the position captured at bind time.
                            String last_id = itemList.get(position).getId();
                            String cat_id = itemList.get(position).getImage();
                            DeleteSavedJob(last_id, cat_id);
                            deleteDialog.dismiss();
                        }
                    });
                    mNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
                    dialogBuild.setView(alertLayout);

                    // With cancelling turned off, back presses and outside touches leave the
                    // dialog open, so only Yes or No closes it.
                    dialogBuild.setCancelable(false);
                    deleteDialog = dialogBuild.create();
                    deleteDialog.show();
                }
            });
        }

        // method to filter list
        public void filter(ArrayList<Category> users) {
            // Replaces the list reference with users as it is given and redraws every row; an
            // empty list makes mNoMatch visible.
            this.itemList = users;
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
            // A null list counts as empty. This covers the case where no status "1" response was
            // parsed before the adapter was set.
            if (itemList == null) {
                return 0;
            } else {
                return itemList.size();
            }
        }
    }
    /**
     * Posts a delete_save_job request for one saved job, identified by its id and cat_id together
     * with the device id. It uses the same dialog, headers and retry handling as the list request.
     */
    private void DeleteSavedJob(final String item_id, final String cat_id) {
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        showDialog();
        StringRequest sr = new StringRequest(Request.Method.POST, Constants.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                // As with the list request, an empty body only shows a toast and the screen stays
                // as it is.
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("gr8MSG", jsonObject.getString("statuscode"));

                        // On status "1" the screen replaces itself with a fresh copy without
                        // animation, so the list is fetched again and the deleted job no longer
                        // shows. Status "2" shows the server's "statusmessage" instead.
                        if (jsonObject.getString("statuscode").equals("1")) {
                            Intent intent = new Intent(getApplicationContext(),SaveJobs.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        } else if (jsonObject.getString("statuscode").equals("2")) {
                            Toast toast = Toast.makeText(getApplicationContext(), jsonObject.getString("statusmessage"), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Both id and cat_id are sent, so the server matches the saved entry by the pair
                // as read from the row.
                params.put("id", item_id);
                params.put("cat_id", cat_id);
                params.put("action", "delete_save_job");
                params.put("imei_no", androidId);
                params.put("api_key", Constants.API_KEY);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // This is the same 30-second timeout with Volley's default retry count and backoff that
        // GetSavedJobs uses.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        rq.getCache().clear();
        rq.add(sr);
    }
}
