/*
 * Fetches the notification list once when the screen opens, keeps the raw JSON array in the
 * notifications field and shows only each entry's title. The tap handler reads that same field by
 * list position. Rows and entries line up because the adapter is rebuilt from the array after
 * every reply. Picking an entry writes preferences for the target screen and starts it, while an
 * entry with neither a url nor a category does nothing. Without a connection, the layout becomes a
 * retry screen.
 */
package com.app.app14f269771c01.notic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.app14f269771c01.R;
import com.app.app14f269771c01.activity.Home;
import com.app.app14f269771c01.adapter.AppController;
import com.app.app14f269771c01.adapter.Constants;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.catdetail.CategoryList;
import com.app.app14f269771c01.catdetail.NoticDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list of notifications from "notification_list". A tap opens what the notification points
 * to: its url in NoticDetail, or else its category (the "image" field, "0" for none) in
 * CategoryList, through the same preferences Home writes for a notification's extras.
 */
public class NotificatioActivity extends AppCompatActivity {
    ListView mNoticList;
    /**
     * Starts empty, so a first reply that fails shows an empty list; a reply with statuscode "1"
     * replaces the whole array.
     */
    JSONArray notifications = new JSONArray();
    CustomProgressBar pDialog = new CustomProgressBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificatio);
        ReplaceFont mFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        SpannableString s = new SpannableString("Notifications");
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        mNoticList = (ListView) findViewById(R.id.mNoticList);
        mNoticList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the array directly because the titles were added in array
                // order; for example, the third row reads entry 2.
                JSONObject notification = notifications.optJSONObject(position);
                String title = notification.optString("title");
                String url = notification.optString("url");
                // optString yields "" for a missing key. An entry without a url therefore falls to
                // the category branch, and one without image counts as a category with an empty
                // id, since "" is not "0".
                String catId = notification.optString("image");
                // A url wins over a category. An entry with a url and image "5" opens NoticDetail;
                // url "" with image "5" opens CategoryList with catogery_id "5"; url "" with image
                // "0" does nothing.
                if (!url.equals("")) {
                    UtilMethods.savePreference(getApplicationContext(), "detail_name", title);
                    UtilMethods.savePreference(getApplicationContext(), "detail_url", url);
                    UtilMethods.savePreference(getApplicationContext(), "from", "list");
                    startActivity(new Intent(getApplicationContext(), NoticDetail.class));
                } else if (!catId.equals("0")) {
                    UtilMethods.savePreference(getApplicationContext(), "catogery_id", catId);
                    // catogery_name carries the notification title, which CategoryList shows as
                    // its action bar title.
                    UtilMethods.savePreference(getApplicationContext(), "catogery_name", title);
                    UtilMethods.savePreference(getApplicationContext(), "action_type", "cat_list_data");
                    startActivity(new Intent(getApplicationContext(), CategoryList.class));
                }
            }
        });

        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            // The connection is checked once; no request is made while offline.
            GetNotifications();
        } else {
            setContentView(R.layout.no_internet_connection);
            mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
            TextView mRetry = (TextView) findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry starts a new instance that repeats the check, and this one stays below
                    // it.
                    startActivity(new Intent(getApplicationContext(), NotificatioActivity.class));
                }
            });
        }
    }

    public void GetNotifications() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        showDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // getString throws for a missing statuscode, and getJSONArray throws
                            // when "notification" is missing or not an array; both end in the
                            // toast below.
                            if (jsonobject.getString("statuscode").equals("1")) {
                                notifications = jsonobject.getJSONArray("notification");
                            } else if (jsonobject.getString("statuscode").equals("2")) {
                                Toast.makeText(getApplicationContext(), jsonobject.getString("statusmessage"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every HTTP reply, even one that failed to parse, so the list
                        // always shows the current array.
                        ArrayList<String> titles = new ArrayList<>();
                        for (int i = 0; i < notifications.length(); i++) {
                            // A missing title shows as an empty row.
                            titles.add(notifications.optJSONObject(i).optString("title"));
                        }
                        mNoticList.setAdapter(new ArrayAdapter<>(NotificatioActivity.this, android.R.layout.simple_list_item_1, titles));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only closes the dialog; no adapter is set, so the list
                        // stays empty.
                        hideDialog();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Declares the body as form data built from getParams.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", "notification_list");
                params.put("api_key", Constants.API_KEY);
                return params;
            }
        };
        // Uses a 30 second initial timeout, with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Empties the shared queue's cache before each fetch, which affects every screen that uses
        // the queue.
        queue.getCache().clear();
        queue.add(stringRequest);
    }

    public void showDialog() {
        pDialog.show(NotificatioActivity.this, "Please Wait...");
    }

    public void hideDialog() {
        // Dismisses the dialog that showDialog opened; it is reached only from the listeners of a
        // request queued after showDialog.
        pDialog.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back opens Home, whichever screen this one was opened from.
        startActivity(new Intent(getApplicationContext(), Home.class));
    }
}
