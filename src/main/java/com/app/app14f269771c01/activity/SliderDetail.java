/*
 * Reads the title and link that the opening screen stored in preferences, shows the title in the
 * action bar and loads the link into a WebView set up for zoomable, width-fitted pages. Link taps
 * inside the page leave the app, and the WebView is paused and resumed along with the activity.
 */
package com.app.app14f269771c01.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;

/**
 * Shows a slider item's file link in a WebView, titled by the item; the "title" and "file"
 * preferences are written by the slider card or TextAdapter row that opened it.
 */
public class SliderDetail extends AppCompatActivity {
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_detail);
        new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf").replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // An unset "title" gives "", so the bar stays blank instead of failing.
        SpannableString title = new SpannableString(UtilMethods.getPreferenceString(getApplicationContext(), "title"));
        title.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);

        mWebview = (WebView) findViewById(R.id.mWebview);
        WebSettings webSettings = mWebview.getSettings();
        // A minimum font size of 50 keeps small page text readable once the page is fitted to the
        // screen width.
        webSettings.setMinimumFontSize(50);
        webSettings.setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport starts the page zoomed out to fit its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebview.setWebChromeClient(new WebChromeClient());
        // As in NoticDetail, links tapped in the page open outside with ACTION_VIEW.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace(); // no app on this device opens the link
                }
                // Returning true stops the WebView from loading the link itself, even when no app
                // can open it.
                return true;
            }
        });
        // The page is loaded last, after the client is set, so link handling applies from the
        // first page.
        mWebview.loadUrl(UtilMethods.getPreferenceString(getApplicationContext(), "file"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's work while the screen is hidden; onResume undoes it.
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        // The ad hook runs after Home has been started.
        UtilMethods.ShowFullscreenAd(SliderDetail.this);
    }
}
