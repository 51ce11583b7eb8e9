/*
 * Shows one latest-update item. On create it posts a latest_update_detail request with item ids
 * read from shared preferences, and renders the returned description HTML in a WebView. A
 * statuscode "1" reply fills the description and file fields, and the share button sends file as
 * plain text. The save button posts save_job with the same ids and the device ANDROID_ID inside a
 * progress dialog, and opens a confirmation dialog on success. Unlike the save request, the detail
 * request shows no progress dialog and its error listener only logs. Back and up always go to
 * Home, with a fullscreen ad unless a preference turns it off.
 */
package com.app.app14f269771c01.catdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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
import com.github.clans.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a latest-update item. Its layout and flow match CategotyListDetails, but it
 * loads through "latest_update_detail".
 */
public class LatestUpdateDetail extends AppCompatActivity {
    /**
     * Set up in onCreate before GetDetail loads the description into it.
     */
    WebView mWebview;
    TextView mTitle;
    FloatingActionButton fabShare,fabSave;
    TextView  mDes;
    /**
     * Used only around SaveJob here, because GetDetail neither shows nor hides it.
     */
    CustomProgressBar pDialog = new CustomProgressBar();
    /**
     * Keeps the newest save confirmation so that its OK view can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Read once in onCreate from Settings.Secure and sent as "imei_no" by SaveJob.
     */
    String androidId;
    /**
     * description and file are assigned only from the "data" object of a statuscode "1" detail
     * reply.
     */
    String title,description,file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_update_detail);
        ReplaceFont mFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        // Must follow setContentView, because it walks the views under the content root to set the
        // semibold font.
        mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // Takes the title from the "cat_type" preference and styles the whole string. An empty
        // preference gives an empty title.
        SpannableString s = new SpannableString(UtilMethods.getPreferenceString(getApplicationContext(), "cat_type"));
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        mTitle=findViewById(R.id.mTitle);
        fabShare=findViewById(R.id.fabShare);
        fabSave=findViewById(R.id.fabSave);
        mDes=findViewById(R.id.mDes);

        mWebview=findViewById(R.id.mWebview);
        WebSettings webSettings = mWebview.getSettings();
        // Text below size 50 is raised to that minimum. The page is fitted to the screen width,
        // and pinch zoom works without on-screen zoom buttons.
        webSettings.setMinimumFontSize(50);
        // Needed by the script injected in onPageFinished that turns the body text black.
        mWebview.getSettings().setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // When offline, nothing is requested and the detail layout is swapped for the offline
        // screen.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            GetDetail();
        } else {
            setContentView(R.layout.no_internet_connection);
            // The new layout has fresh views, so the font pass runs again.
            mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
            TextView mRetry = findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens another instance of this screen, which checks connectivity again. The
                    // current instance stays as it is.
                    startActivity(new Intent(getApplicationContext(), LatestUpdateDetail.class));
                }
            });
        }

        fabSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap queues a new save_job request and shows the progress dialog again.
                SaveJob();
            }
        });

        fabShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Rojgar Result");
                // file is only set after GetDetail succeeds with statuscode "1".
                sendIntent.putExtra(Intent.EXTRA_TEXT,file);
                startActivity(Intent.createChooser(sendIntent, "Share app via"));

            }
        });

    }
    /**
     * Saves the current item for this device. An empty reply toasts "No Response", statuscode "1"
     * opens OpenAlert, and "2" toasts the server's statusmessage. Other codes and parse errors end
     * silently once the progress dialog is hidden.
     */
    private void SaveJob() {

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        showDialog();// display the progress bar
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Constants.BASE_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before any parsing, so no success path leaves the dialog on screen.
                hideDialog();

                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only the statuscode is logged here, not the full reply.
                        Log.e("gr8MSG",jsonObject.getString("statuscode"));
                        if(jsonObject.getString("statuscode").equals("1")){
                            OpenAlert();
                        }else  if(jsonObject.getString("statuscode").equals("2")){
                            Toast.makeText(getApplicationContext(),jsonObject.getString("statusmessage") , Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed save only removes the progress dialog, with no message to the user.
                hideDialog();
            }
        }) {
            // Runs when Volley builds the form body, so the preferences are read at send time.
            // "id" comes from the "cat_id" preference and "cat_id" from "catogery_id".
            protected Map<String, String> getParams() {
                Map<String, String> paramV = new HashMap<>();
                paramV.put("id",UtilMethods.getPreferenceString(getApplicationContext(), "cat_id"));
                paramV.put("cat_id",UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id"));
                paramV.put("action","save_job");
                paramV.put("imei_no",androidId);
                paramV.put("api_key",Constants.API_KEY);
                return paramV;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // 30 s timeout with a single retry at multiplier 1.0, which waits 60 s: about 90 s in total.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Empties the shared queue's entire cache before this request is added.
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }
    /**
     * Shows the non-cancelable save_alert dialog. Only its OK view dismisses it, through the
     * alertDialog field that this method sets.
     */
    private void OpenAlert() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.save_alert, null);
        TextView mOK=view.findViewById(R.id.mOK);
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        adb.setView(view);
        adb.setCancelable(false);
        alertDialog = adb.create();
        alertDialog.show();
    }
    /**
     * Requests the detail with no progress dialog. When statuscode is "1", the listener stores
     * description and file, then loads the wrapped description into the WebView. An empty reply
     * only toasts and leaves the WebView unchanged.
     */
    public void GetDetail() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Constants.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onErrorResponse3", "error: " + response);
                // This is the only case where the WebView setup below is skipped. A reply that
                // fails to parse still reaches it.
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("gr8MSGlogin",jsonObject.getString("statuscode"));
                        // description and file stay null or keep their old values if the status is
                        // not "1" or parsing fails. The WebView below then loads an empty page.
                        if (jsonObject.getString("statuscode").equals("1")) {
                            JSONObject data= jsonObject.getJSONObject("data");
                           description= data.getString("description");
                           file=data.getString("file");
                            Log.e("gr8MSGlogin2",".."+description);

                        }else {
                            Log.e("onErrorResponse7", "error: " + jsonObject.toString());
                        }
                    } catch (JSONException e) {
                    }
                    mWebview.setWebChromeClient(new WebChromeClient());
                    // A null description becomes an empty string, so the page holds only the head
                    // and closing tags.
                    String summary = changedHeaderHtml(description == null ? "" : description);

                    mWebview.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                    // Loaded as UTF-8 text/html with a null base URL, so relative links in the
                    // description have nothing to resolve against.
                    mWebview.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
                    mWebview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Runs after every page load to force the body text color to black.
                            view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"black\");");
                        }
                        /*
                        shouldOverrideUrlLoading method is detects a link and open it in default browser
                        First We create Intent with Intent builtinView and data(URL)fetch from our webview
                        Then we findout the sdk_int(current os version) is greater than call function in android version or equal then
                        call Default link intent.
                         */

                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                            Intent intent = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                intent = new Intent(Intent.ACTION_VIEW,request.getUrl());
                            }
                            try {
                                view.getContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace(); // no app on this device opens the link
                            }
                            // True means the WebView never follows a link itself, so the
                            // description page stays loaded while the link goes to another app.
                            return true;
                        }

                    });
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse4", "error: " + error.toString());

            }
        }) {
            // The action is fixed, so this screen ignores the "action_type" preference that
            // CategotyListDetails reads. The ids come from the same two preferences as in SaveJob.
            protected Map<String, String> getParams() {
                Map<String, String> paramV = new HashMap<>();
                paramV.put("action","latest_update_detail");
                paramV.put("id",UtilMethods.getPreferenceString(getApplicationContext(), "cat_id"));
                paramV.put("cat_id",UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id"));
                paramV.put("api_key",Constants.API_KEY);
                return paramV;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // One retry, which waits 60 s, after which the error listener only logs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Clears all cached responses in the shared queue, not only this screen's, before
        // queueing.
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView along with the activity. onResume below restarts it.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }
    // use to define desire style and return new webview html string
    public static String changedHeaderHtml(String html_detail) {
        return "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>"
                + html_detail
                + "</body></html>";
    }

    /**
     * Called only from SaveJob in this class. Its response and error listeners both call
     * hideDialog.
     */
    public void showDialog() {
        pDialog.show(this, "Please Wait...");
    }

    public void hideDialog() {
        pDialog.dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up on the action bar goes through onBackPressed, so it lands on the same screen as
            // back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches start Home, and neither calls super, so this activity is not finished. The
        // ad is skipped only when "ad_preview" is exactly "false". Example: "true" or an empty
        // value starts Home and then shows the ad.
        if (UtilMethods.getPreferenceString(getApplicationContext(), "ad_preview").equals("false")) {
            startActivity(new Intent(getApplicationContext(), Home.class));
        }else {
            startActivity(new Intent(getApplicationContext(), Home.class));
            UtilMethods.ShowFullscreenAd(this); }
    }
}
