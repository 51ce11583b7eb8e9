/*
 * Fetches one item with the "notification_detail" action, using the ids SaveJobs left in
 * preferences, and renders its description as HTML in a WebView. The reply fills the description
 * and file fields. The page, with its link and text-colour handling, is loaded only after a
 * successful reply, while the share button sends whatever file holds when it is tapped. The screen
 * reuses CategotyListDetails' layout, and both the Up arrow and back lead to SaveJobs. Without a
 * connection, the layout is swapped for a retry screen.
 */
package com.app.app14f269771c01.savejoblist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.app.app14f269771c01.adapter.AppController;
import com.app.app14f269771c01.adapter.Constants;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.catdetail.CategotyListDetails;
import com.github.clans.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of a saved job, shown and shared as CategotyListDetails does. The item comes from the
 * "cat_id" and "saved_catogery_id" preferences that SaveJobs writes; back returns to SaveJobs.
 */
public class SavedJobDetail extends AppCompatActivity {
    WebView mWebview;
    FloatingActionButton fabShare;
    CustomProgressBar pDialog = new CustomProgressBar();
    /**
     * Both stay null until a reply with statuscode "1" arrives, so a share tap before then, or
     * after a failure, sends null as the text.
     */
    String description, file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoty_list_details);
        ReplaceFont mFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        // The title is whatever "cat_type" the opening screen stored, or "" if none was stored.
        SpannableString s = new SpannableString(UtilMethods.getPreferenceString(getApplicationContext(), "cat_type"));
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // The job is already saved, so only Share is offered.
        findViewById(R.id.mSaveLay).setVisibility(View.GONE);
        // fabShare and mWebview are looked up before the offline branch swaps the layout. The
        // listener below and onPause/onResume therefore still have objects to work on, although
        // offline these views are no longer on screen.
        fabShare = findViewById(R.id.fabShare);
        mWebview = findViewById(R.id.mWebview);
        WebSettings webSettings = mWebview.getSettings();
        // Same setup as SliderDetail: minimum font 50, a fit-to-width start and pinch zoom without
        // buttons. JavaScript must be on for the colour script in onPageFinished.
        webSettings.setMinimumFontSize(50);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            GetJobDetail();
        } else {
            setContentView(R.layout.no_internet_connection);
            mFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
            TextView mRetry = findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry starts a new instance, which reads the preferences again and checks
                    // the connection again.
                    startActivity(new Intent(getApplicationContext(), SavedJobDetail.class));
                }
            });
        }

        fabShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shares the file link as plain text through a chooser, with the app name as
                // subject.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, file);
                startActivity(Intent.createChooser(sendIntent, "Share app via"));
            }
        });
    }

    public void GetJobDetail() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        showDialog();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If statuscode, data, description or file is missing, getString or
                    // getJSONObject throws and control takes the catch path.
                    if (jsonObject.getString("statuscode").equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        description = data.getString("description");
                        file = data.getString("file");
                    } else {
                        // optString gives "" when the server sends no message; the return skips
                        // rendering, so the WebView stays blank.
                        Toast.makeText(getApplicationContext(), jsonObject.optString("statusmessage"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                mWebview.setWebChromeClient(new WebChromeClient());
                // The white background goes with the black body text set in onPageFinished.
                mWebview.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                // With a null base URL, relative links inside the description have nothing to
                // resolve against.
                mWebview.loadDataWithBaseURL(null, CategotyListDetails.changedHeaderHtml(description), "text/html", "UTF-8", null);
                mWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Runs after each finished load and forces the body text to black through
                        // JavaScript.
                        view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"black\");");
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace(); // no app on this device opens the link
                        }
                        // Returning true keeps the WebView on the description; links go to another
                        // app instead, or nowhere if no app can open them.
                        return true;
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialog();
            }
        }) {
            // Volley calls this when it builds the body, so the preferences are read at send time.
            // With cat_id "125" and saved_catogery_id "1", the body carries id=125 and cat_id=1.
            protected Map<String, String> getParams() {
                Map<String, String> paramV = new HashMap<>();
                paramV.put("action", "notification_detail");
                paramV.put("id", UtilMethods.getPreferenceString(getApplicationContext(), "cat_id"));
                paramV.put("cat_id", UtilMethods.getPreferenceString(getApplicationContext(), "saved_catogery_id"));
                paramV.put("api_key", Constants.API_KEY);
                return paramV;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Declares the body as form data.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Uses a 30 second initial timeout, with default retries and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Clears the shared queue's whole cache before each fetch.
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity; onResume resumes it.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    public void showDialog() {
        pDialog.show(this, "Please Wait...");
    }

    public void hideDialog() {
        // Dismisses the dialog that showDialog opened before the request was queued.
        pDialog.dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow goes through onBackPressed, so it also lands on SaveJobs.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back opens SaveJobs instead of the previous screen.
        startActivity(new Intent(getApplicationContext(), SaveJobs.class));
    }
}
