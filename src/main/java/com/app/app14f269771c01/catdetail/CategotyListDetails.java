/*
 * Shows the detail of one category item. On create it reads the item ids from shared preferences,
 * posts a detail request through the app's shared Volley queue, and renders the returned
 * description HTML in a WebView. The same reply fills the description and file fields, and the
 * share button later sends file as plain text. The save button posts a save_job request with the
 * same ids plus the device ANDROID_ID, and opens a confirmation dialog on success. Each request
 * shows the one progress dialog first and hides it in its listeners. Back and the action bar's up
 * item both go through onBackPressed, which picks the next screen from preference flags and then
 * shows a fullscreen ad.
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
import com.app.app14f269771c01.activity.SearchList;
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

public class CategotyListDetails extends AppCompatActivity {

    /**
     * Renders the description HTML. Its settings are set in onCreate before GetDetail loads
     * anything into it.
     */
    WebView mWebview;
    TextView mTitle;
    FloatingActionButton fabShare,fabSave;
    TextView  mDes;
    /**
     * One progress dialog serves both requests. hideDialog dismisses the dialog that show opened,
     * so each hideDialog call in this class follows a showDialog.
     */
    CustomProgressBar pDialog = new CustomProgressBar();
    /**
     * Holds the latest save confirmation so that the OK view built in OpenAlert can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Set only inside GetDetail's getParams, from the "action_type" preference, just before the
     * detail request is sent.
     */
    String action;
    String androidId;
    /**
     * Filled from the "data" object of a statuscode "1" detail reply. They stay null until then
     * and keep their old values after a later failure.
     */
    String title,description,file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoty_list_details);
        // Applies the semibold font asset to every view under the content root. It must run after
        // setContentView so that those views exist.
        ReplaceFont mFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // The action bar title is the "cat_type" preference. The span covers the whole string, so
        // an empty value gives an empty title with a zero-length span.
        SpannableString s = new SpannableString(UtilMethods.getPreferenceString(getApplicationContext(), "cat_type"));
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // The device's ANDROID_ID, sent as "imei_no" when saving a job.
        androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        mTitle=findViewById(R.id.mTitle);
        fabShare=findViewById(R.id.fabShare);
        fabSave=findViewById(R.id.fabSave);
        mDes=findViewById(R.id.mDes);

        mWebview=findViewById(R.id.mWebview);
        WebSettings webSettings = mWebview.getSettings();
        // Raises the WebView's minimum font size to 50. The overview and wide-viewport settings
        // fit wide pages to the screen width, and pinch zoom stays on while the on-screen zoom
        // buttons are hidden.
        webSettings.setMinimumFontSize(50);
        // JavaScript must be on for the script that GetDetail's onPageFinished runs to recolor the
        // body text.
        mWebview.getSettings().setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // With no connection, no request is sent and the whole layout is replaced by the offline
        // screen.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            GetDetail();
        } else {
            setContentView(R.layout.no_internet_connection);
            // Fonts are applied again because setContentView built a new view tree.
            mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
            TextView mRetry = findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry starts a fresh instance of this activity, which repeats the
                    // connectivity check in its own onCreate. This instance is not finished.
                    startActivity(new Intent(getApplicationContext(), CategotyListDetails.class));
                }
            });
        }

        // Each tap sends another save_job request, whether or not the detail has loaded.
        fabSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveJob();
            }
        });

        fabShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sarkari Result");
                // file is only set after GetDetail succeeds with statuscode "1". A tap before
                // that, or after a failure, shares null text.
                sendIntent.putExtra(Intent.EXTRA_TEXT,file);
                startActivity(Intent.createChooser(sendIntent, "Share app via"));

            }
        });

    }

    /**
     * Posts save_job for the current item, and the server reply decides the feedback. An empty
     * body gives a toast, statuscode "1" opens the confirmation dialog, and "2" toasts the
     * server's statusmessage. Any other code, or JSON that fails to parse, shows nothing beyond
     * hiding the progress dialog.
     */
    private void SaveJob() {

        // Every save queues on the application's shared queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        showDialog();// display the progress bar
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Constants.BASE_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden before the body is checked, so the dialog closes on every success path.
                hideDialog();

                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("gr8MSG",jsonObject.toString());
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
                // On a network failure, or once the retry is used up, only the progress dialog is
                // hidden and the user gets no message.
                hideDialog();
            }
        }) {
            // Volley calls this while building the POST body, so the preferences are read at send
            // time, not when the request is created. The key names cross over: "id" comes from the
            // "cat_id" preference, and "cat_id" comes from "catogery_id".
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
        // 30 s timeout, 1 retry, backoff multiplier 1.0. The retry waits 60 s, so the worst case
        // is about 90 s before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Clears every cached response in the shared queue, not only this screen's, before the
        // request is added.
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }
    /**
     * Builds the save confirmation from the save_alert layout. Since cancelable is false, back
     * presses and outside taps are ignored and only the OK view closes it. Each call overwrites
     * alertDialog with the newest dialog.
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
     * Fetches the item detail and shows it. The listener parses data.title, data.description and
     * data.file when statuscode is "1", then wraps the description with changedHeaderHtml and
     * loads it into the WebView. An empty body only toasts and leaves the WebView untouched. A
     * Volley error only logs and hides the progress dialog.
     */
    public void GetDetail() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        showDialog();// display the progress bar
        final StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Constants.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onErrorResponse2", "error: " + response);
                hideDialog();
                // An empty body skips the WebView setup entirely, unlike a body that fails to
                // parse.
                if (response.equals("")) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("gr8MSG",jsonObject.toString());
                        if (jsonObject.getString("statuscode").equals("1")) {
                            JSONObject data= jsonObject.getJSONObject("data");
                              title= data.getString("title");
                              description= data.getString("description");
                              file=data.getString("file");
                            Log.e("gr8MSGlogin",file+"..description"+description);

                        }else {
                            Log.e("onErrorResponse6", "error: " + jsonObject.toString());
                        }
                    } catch (JSONException e) {
                    }

                    // This block runs even when parsing failed. With no description the page is
                    // left empty.
                    mWebview.setWebChromeClient(new WebChromeClient());
                    String summary = changedHeaderHtml(description == null ? "" : description);

                    mWebview.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                    // Loads the wrapped string as text/html in UTF-8. With a null base URL,
                    // relative links in the description have no site to resolve against.
                    mWebview.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
                    mWebview.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // After each page finishes, this script sets the body's text color to
                            // black. It depends on JavaScript being enabled in onCreate.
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
                            // Returning true keeps every link out of this WebView, so the
                            // description page stays loaded while the link is handed to another
                            // app.
                            return true;
                        }

                    });
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "error: " + error.toString());
                hideDialog();

            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> paramV = new HashMap<>();

                // Example: an "action_type" of "cat_list_data2" sends "notification_detail2". Any
                // other value, including an empty one, sends "notification_detail".
                if(UtilMethods.getPreferenceString(getApplicationContext(), "action_type").equals("cat_list_data2")) {
                    action="notification_detail2";
                }else { action="notification_detail";}
                paramV.put("action",action);
                paramV.put("id",UtilMethods.getPreferenceString(getApplicationContext(), "cat_id"));
                paramV.put("cat_id",UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id"));
                paramV.put("api_key",Constants.API_KEY);
                // log the request parameters without the api key
                Map<String, String> logged = new HashMap<>(paramV);
                logged.remove("api_key");
                Log.d("GetDetail", ".." + logged);
                return paramV;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Same policy as SaveJob: 30 s per attempt and a single retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Like SaveJob, this empties the whole shared cache before queueing.
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forwards the pause so the WebView suspends its own processing while the activity is in
        // the background. onResume below restarts it.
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
     * Called just before each request is queued. The matching hideDialog runs from that request's
     * response or error listener.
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
            // The action bar up item reuses onBackPressed, so up and back lead to the same screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Super is never called, so this activity is not finished and a new screen is started
        // instead. The checks run in order: a "cat_type" of "Search Detail" clears that flag and
        // goes to SearchList. Otherwise a "from" of "Home" clears it and goes to Home. Anything
        // else goes to CategoryList. Example: with cat_type "Jobs" and from "Home", the second
        // branch runs.
        if(UtilMethods.getPreferenceString(getApplicationContext(), "cat_type").equals("Search Detail")){
            UtilMethods.savePreference(getApplicationContext(),"cat_type","");
            startActivity(new Intent(getApplicationContext(),SearchList.class));
        }else if(UtilMethods.getPreferenceString(getApplicationContext(), "from").equals("Home")){
            UtilMethods.savePreference(getApplicationContext(),"from","");
            startActivity(new Intent(getApplicationContext(),Home.class));
        }
        else {
            startActivity(new Intent(getApplicationContext(), CategoryList.class)); }
        // The fullscreen ad is requested after the next activity is started, on every one of the
        // three paths.
        UtilMethods.ShowFullscreenAd(this);
    }
}
