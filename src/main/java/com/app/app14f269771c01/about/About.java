/*
 * Fetches an "about" text from the server and shows it as formatted HTML, with a no-connection
 * screen as the fallback. onCreate restyles fonts and the action bar title, then calls GetAbout
 * only when a connection is reported; otherwise it swaps in a retry layout. GetAbout posts a
 * form-encoded request through the queue held by AppController. Its response callback parses the
 * JSON, keeps the "about" field in description and writes it into mAbount. Pressing back shows a
 * fullscreen ad and opens Home.
 */
package com.app.app14f269771c01.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class About extends AppCompatActivity {
    /**
     * Looked up inside the response callback rather than in onCreate, once the server has
     * answered.
     */
    TextView mAbount;
    /**
     * Stays null until a response carrying statuscode "1" arrives, so the rendering step below is
     * skipped until then.
     */
    String description;
    JSONObject jsonObject;
    /**
     * showDialog and hideDialog wrap this helper; hideDialog reaches into its dialog field
     * directly.
     */
    CustomProgressBar pDialog = new CustomProgressBar();
    AdView ad_view1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Font replacement walks the views under the content root, so it must run after
        // setContentView has created them.
        ReplaceFont customFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-Regular.otf");
        customFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        SpannableString s = new SpannableString("About");
        // The span runs from 0 to s.length(), which is 0 to 5 for "About", so the whole title uses
        // the semi-bold face.
        s.setSpan(new TypefaceSpan(About.this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            GetAbout();
        } else {
            setContentView(R.layout.no_internet_connection);
            // Fonts are applied again because the new layout replaced every view that was restyled
            // above.
            customFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
            final TextView mRetry = (TextView) findViewById(R.id.mRetry);
            mRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry starts a fresh About, which runs the connectivity check in onCreate
                    // again.
                    startActivity(new Intent(getApplicationContext(), About.class));
                }
            });

        }

        // Looked up in whichever layout was set last, the about screen or the no-connection
        // screen.
        this.ad_view1 =(AdView) findViewById(R.id.ad_view1);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.ad_view1.loadAd(adRequest);
    }
    public void GetAbout() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest request = new StringRequest(Request.Method.POST,
                Constants.BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // An empty body shows a toast and skips both parsing and rendering.
                        if (response.equals("")) {
                            Toast.makeText(About.this.getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                jsonObject = new JSONObject(response);
                                Log.e("gr8MSGlogin", jsonObject.getString("statuscode"));

                                // Only the string "1" counts as success; any other code leaves
                                // description unchanged.
                                if (jsonObject.getString("statuscode").equals("1")) {

                                    description = jsonObject.getString("about");
                                }
                            } catch (JSONException e) {


                            }

                            mAbount=findViewById(R.id.mAbount);
                            if (description != null) {
                                // The server text is read as HTML markup, so tags in it become
                                // styled spans.
                                mAbount.setText(Html.fromHtml(description));
                            }



                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These form fields make up the POST body, action=about plus the API key.
                Map<String, String> params = new HashMap<>();
                //passing parameters
                params.put("action", "about");
                params.put("api_key", Constants.API_KEY);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Declares the form-encoded body type to match the fields from getParams.
                Map<String, String> headers = new HashMap<>();
                //passing content type
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

        };

        // The first attempt waits up to 30000 ms; Volley's default backoff doubles that for its one
        // retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Clears the whole cache of the queue from AppController, so it affects every cached entry
        // in that queue, not just this request.
        queue.getCache().clear();
        // Adding the string request to the queue
        queue.add(request);
    }


    public void showDialog() {
        pDialog.show(About.this, "Please Wait...");
    }

    public void hideDialog() {
        pDialog.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished here; Home is
        // started on top of it.
        UtilMethods.ShowFullscreenAd(About.this);
        startActivity(new Intent(getApplicationContext(), Home.class));
    }
}
