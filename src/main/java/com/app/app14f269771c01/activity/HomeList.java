/*
 * Home menu screen built from tappable tiles. Most tiles hand a fixed web address to OpenBrowser,
 * which opens it in an outside app through a view intent. The About tile opens the in-app About
 * screen instead. Fonts and the styled action bar title are set before the tiles are wired.
 * Pressing back shows a fullscreen ad and then starts Home.
 */
package com.app.app14f269771c01.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.app14f269771c01.R;
import com.app.app14f269771c01.about.About;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.UtilMethods;

public class HomeList extends AppCompatActivity {
    /**
     * Each field holds one tile from activity_home_list and is assigned in onCreate.
     */
    LinearLayout mTwitter,mAbout,mVerify,mAdmission,mCard,mPolicy,mContact,mFb,mOnline,mForm,mResult,mSyllabus,mAnswer;
    LinearLayout mHomeList,mYoutube,mInsta;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        // Unlike About, this screen applies the semi-bold face to every view, not just to the
        // title.
        ReplaceFont customFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");
        customFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        SpannableString s = new SpannableString("Home");
        // The span covers indexes 0 to 4, the whole word "Home".
        s.setSpan(new TypefaceSpan(HomeList.this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // These lookups must follow setContentView; findViewById returns null for an id missing
        // from the layout, and the setOnClickListener calls below would then throw.
        mTwitter = (LinearLayout) findViewById(R.id.mTwitter);
        mFb = (LinearLayout) findViewById(R.id.mFb);
        mPolicy = (LinearLayout) findViewById(R.id.mPolicy);
        mContact = (LinearLayout) findViewById(R.id.mContact);
        mVerify = (LinearLayout) findViewById(R.id.mVerify);
        mAnswer = (LinearLayout) findViewById(R.id.mAnswer);
        mSyllabus = (LinearLayout) findViewById(R.id.mSyllabus);
        mAdmission = (LinearLayout) findViewById(R.id.mAdmission);
        mCard = (LinearLayout) findViewById(R.id.mCard);
        mResult = (LinearLayout) findViewById(R.id.mResult);
        mForm = (LinearLayout) findViewById(R.id.mForm);
        mOnline = (LinearLayout) findViewById(R.id.mOnline);
        mAbout = (LinearLayout) findViewById(R.id.mAbout);
        mHomeList = (LinearLayout) findViewById(R.id.mHomeList);
        mYoutube = (LinearLayout) findViewById(R.id.mYoutube);
        mInsta = (LinearLayout) findViewById(R.id.mInsta);
        // The home-list, Twitter and Facebook tiles all open the same site root page.
        mHomeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example");
            }
        });
        mTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example");
            }
        });
        mFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example");
            }
        });
        // Each tile from here on opens its own page on the site, one page per tile.
        mOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example/onlineform.php");
            }
        });
        mForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example/recruitment.php");
            }
        });
        mResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example/result.php");
            }
        });
        mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example/admitcard.php");
            }
        });
        mAdmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example/admission.php");
            }
        });
        mSyllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example/syllabus.php");
            }
        });
        mAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://jobportal.example/answerkey.php");
            }
        });
        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBrowser("https://www.jobportal.example/verification.php");
            }
        });
        mContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // About opens inside the app, so it needs no web address.
                startActivity(new Intent(getApplicationContext(), About.class));
            }
        });

    }
    /**
     * Wraps the string in an ACTION_VIEW intent so the system picks an app to show the page;
     * startActivity throws ActivityNotFoundException if no installed app can handle it.
     */
    private void OpenBrowser(String data) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        startActivity(viewIntent);
    }

    @Override
    public void onBackPressed() {
        // As in About, super.onBackPressed is not called, so this screen stays in the back stack
        // under the new Home.
        UtilMethods.ShowFullscreenAd(HomeList.this);
        startActivity(new Intent(getApplicationContext(), Home.class));
    }
}
