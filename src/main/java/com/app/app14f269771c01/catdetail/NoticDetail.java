/*
 * Shows one detail page in a WebView, taking its title and URL from shared preferences written
 * before this screen opens. onCreate loads the URL and hands every link the page follows to an
 * external app. It then clears both preference keys, so a later launch without fresh values finds
 * them empty. If the URL key is already empty, onCreate first starts Home or CategoryList,
 * depending on whether a category id is saved, yet the rest of onCreate still runs. Back, from the
 * key or from the action bar's home item, goes through onBackPressed, which picks the next screen
 * from the "from" preference and finishes this one.
 */
package com.app.app14f269771c01.catdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.activity.Home;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.notic.NotificatioActivity;
import com.github.clans.fab.FloatingActionButton;

public class NoticDetail extends AppCompatActivity {
    TextView mTitle, mDes;
    WebView mWebview;
    FloatingActionButton fabShare, fabSave;
    AlertDialog alertDialog;
    String title, file, detailUrl, categoryId, androidId;

    CustomProgressBar pDialog = new CustomProgressBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notic_detail);

        new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf").replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // The title is the saved detail_name, with a span from 0 to titlee.length() so the whole
        // string uses the custom typeface; an empty name gives a zero-length span and an empty
        // title.
        SpannableString titlee = new SpannableString(UtilMethods.getPreferenceString(getApplicationContext(), "detail_name"));
        titlee.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, titlee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titlee);


        detailUrl = UtilMethods.getPreferenceString(getApplicationContext(), "detail_url");
        categoryId = UtilMethods.getPreferenceString(getApplicationContext(), "catogery_id");
        Log.e("url", detailUrl);

        // An empty URL starts Home when no category id is saved and CategoryList otherwise.
        // Nothing returns or finishes here, so this activity still builds its WebView and calls
        // loadUrl with the empty string.
        if (detailUrl.equals("")) {
            if (categoryId.equals("")) {
                startActivity(new Intent(getApplicationContext(), Home.class));
            } else {
                startActivity(new Intent(getApplicationContext(), CategoryList.class));
            }
        }

        mTitle = (TextView) findViewById(R.id.mTitle);
        fabShare = (FloatingActionButton) findViewById(R.id.fabShare);
        fabSave = (FloatingActionButton) findViewById(R.id.fabSave);
        mDes = (TextView) findViewById(R.id.mDes);
        mWebview = (WebView) findViewById(R.id.mWebview);

        WebSettings webSettings = mWebview.getSettings();
        // Text is never drawn below size 50. Wide viewport plus overview mode fit the page width
        // to the screen, and pinch zoom stays on with the on-screen zoom buttons hidden.
        webSettings.setMinimumFontSize(50);
        mWebview.getSettings().setJavaScriptEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        mWebview.loadUrl(detailUrl);

        mWebview.setVerticalScrollBarEnabled(true);
        mWebview.setHorizontalScrollBarEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        // Returning true for each URL keeps the WebView on the page first loaded. Navigation is
        // instead sent out as an ACTION_VIEW intent for that URL, built on Lollipop and later.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace(); // no app on this device opens the link
                }
                return true;
            }
        });
        // The keys are cleared only after loadUrl has read detailUrl, so the current page is
        // unaffected and only the next open of this screen sees empty values.
        UtilMethods.savePreference(getApplicationContext(), "detail_url", "");
        UtilMethods.savePreference(getApplicationContext(), "detail_name", "");

    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity, so its work stops while the
        // screen is hidden.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    /**
     * Prepends a head with a device-width viewport and appends closing body and html tags, adding
     * no opening ones. For example, "<body>Hi" becomes the head followed by
     * "<body>Hi</body></html>".
     */
    public static String changedHeaderHtml(String html) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
        return head + html + "</body></html>";

    }

    /**
     * Pairs with hideDialog, which dismisses the dialog field held by pDialog.
     */
    public void showDialog() {
        pDialog.show(this, "Please Wait...");
    }

    public void hideDialog() {
        pDialog.dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // A "from" of "list" returns to NotificatioActivity and is reset, so the next back goes to
        // Home. The screen it opens replaces this one, which finishes.
        if (UtilMethods.getPreferenceString(getApplicationContext(), "from").equals("list")) {
            UtilMethods.savePreference(getApplicationContext(), "from", "");
            startActivity(new Intent(getApplicationContext(), NotificatioActivity.class));
        }else {
            startActivity(new Intent(getApplicationContext(), Home.class));
        }
        // The next screen is started first, then the ad helper is called with this activity, and
        // finish comes last.
        UtilMethods.ShowFullscreenAd(NoticDetail.this);
        finish();

    }

}
