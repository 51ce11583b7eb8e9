/*
 * The home screen of the app. On creation it may ask for notification permission, styles the
 * toolbar and drawer, and forwards to a detail or category screen when launch extras ask for one.
 * It wires taps that store category choices in preferences and open other screens, and it starts a
 * timer that advances the slider. When online, GetCategory starts a chain of POST requests to one
 * endpoint. Each request's success handler binds its lists and then sends the next request, ending
 * in a version check that can open an update screen. TokenInsert runs apart from that chain, and
 * PhotoAdapter builds the slider pages from the slider response.
 */
package com.app.app14f269771c01.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.app14f269771c01.R;
import com.app.app14f269771c01.about.About;
import com.app.app14f269771c01.adapter.AppController;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.Constants;
import com.app.app14f269771c01.adapter.CustomProgressBar;
import com.app.app14f269771c01.adapter.ReplaceFont;
import com.app.app14f269771c01.adapter.TypefaceSpan;
import com.app.app14f269771c01.adapter.User;
import com.app.app14f269771c01.adapter.UtilMethods;
import com.app.app14f269771c01.catdetail.CategoryList;
import com.app.app14f269771c01.catdetail.NoticDetail;
import com.app.app14f269771c01.mainadapter.CatogeryAdapter;
import com.app.app14f269771c01.mainadapter.CatogeryAdapter2;
import com.app.app14f269771c01.mainadapter.ResultAdapter;
import com.app.app14f269771c01.notic.NotificatioActivity;
import com.app.app14f269771c01.savejoblist.SaveJobs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer item listener, which is why onCreate passes this to the
 * NavigationView.
 */
public class Home extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created and scheduled in onCreate and cancelled in onDestroy, so its background thread lives
     * only as long as this screen.
     */
    Timer timer;
    /**
     * Shared by the slider timer's Runnable, which reads its adapter on each tick, and by
     * GetSlider, which sets that adapter once the slider response arrives.
     */
    ViewPager mViewPager;
    CircleIndicator mIndicater;
    TextView mDateTxt, mDay, mDate,mResultTxt;
    ImageView mFestiImg;
    TextView mFestivalTxt,mEvent,mSearchTxt;
    LinearLayout mFestilay,mAboutLay,mRateLay,mShareLay,mNoticLay,mSavedJObs,mHomeLay;
    /**
     * All three banners are loaded from one AdRequest built in onCreate.
     */
    AdView ad_view,ad_view1,ad_view2;
    TextView mNavTitle,mLatestTxt,mAdmitTxt,mAdmiTxt;
    CatogeryAdapter catogeryAdapter;
    /**
     * Each list is replaced by a new list when a response parses with status "1". Until then it
     * stays null, and the response handlers still pass it to their adapters.
     */
    ArrayList<Category> arrayList,arrayList2,mCategories,mLatest,mAdmit,mAdmission;
    /**
     * Slider entries reuse User fields: email holds the title, date holds the background colour
     * string, mobile holds the text colour string and file holds the file value. PhotoAdapter
     * reads them back the same way.
     */
    ArrayList<User> arrayListSlider;
    /**
     * One progress dialog for the whole request chain. GetCategory shows it, and hideDialog
     * dismisses the same instance from whichever step ends the chain.
     */
    CustomProgressBar pDialog = new CustomProgressBar();
    /**
     * The next slider index to show, kept below the slider's page count by the Runnable below.
     */
    int currentPage = 0;

    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    /**
     * Interval between slide advances, so a full pass takes 3 seconds for each slider page.
     */
    final long PERIOD_MS = 3000;

    /**
     * Assigned in GetCategory's response handler and used only for the first horizontal category
     * row.
     */
    LinearLayoutManager HorizontalLayout ;
    RecyclerView cat_list,cat_update_list,result_list,latest_job,admit_list,admission_job;
    /**
     * Installed versionName, read in GetVersion's response and compared with myversion.
     */
    String app_version;
    /**
     * Version string from the getversion reply. It stays null unless that reply reports "success",
     * and the comparison in GetVersion then throws and is caught.
     */
    String myversion;
    /**
     * Counts warning presses in onBackPressed. It starts at 0, reaches 1 after the first warning
     * and is not reset anywhere in this class.
     */
    int backPressCount;
    String select = "false";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The runtime notification permission exists only from Android 13 (API 33), so older
        // versions skip the request. The request code 1 is just the key the system echoes back
        // with the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1);

            }
        }


        // This runs after setContentView, so every view inflated from the layout is under the
        // content root when its fonts are replaced.
        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/HKGrotesk-SemiBold.otf");

        ViewGroup viewGroup = findViewById(android.R.id.content);
        replaceFont.replaceFonts(viewGroup);
        //Change toolbar title font
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The span covers the whole title, from 0 to its length, so every character uses the
        // custom font.
        SpannableString s = new SpannableString("Sarkari Result");
        s.setSpan(new TypefaceSpan(this, "HKGrotesk-SemiBold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;

        getSupportActionBar().setTitle(s);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. syncState sets the icon to
        // match whether the drawer is open, and it must come after the toggle is added as a drawer
        // listener.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Context.getColor(int) only exists from API 23, hence the version check before tinting
        // the drawer arrow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            toggle.getDrawerArrowDrawable().setColor(getColor(R.color.colorWhite));
        }
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Launch extras can send the user straight to a detail or category screen. With no extras,
        // getExtras returns null and the first getString throws NullPointerException, which is
        // caught, so a normal launch just stays on Home. A missing "url" or "image" extra makes
        // the equals checks or the log call throw in the same way, after the preferences above are
        // saved.
        try {
            Bundle extras = getIntent().getExtras();
            String title = extras.getString("title");
            String url = extras.getString("url");
            String catId = extras.getString("image");

            // The preferences are written before either screen starts because the target screens
            // read their input from preferences, not from intent extras.
            UtilMethods.savePreference(getApplicationContext(), "detail_name", title);
            UtilMethods.savePreference(getApplicationContext(), "detail_url", url);
            Log.e("tile",catId);

            // A non-empty url wins and opens NoticDetail. Only when url is empty does the "image"
            // extra matter: for example "5" stores category 5 and opens CategoryList, while "0"
            // opens nothing.
            if (!url.equals("")) {
                startActivity(new Intent(getApplicationContext(), NoticDetail.class));

            } else if (!catId.equals("0")) {
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", catId);
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", title);
                UtilMethods.savePreference(getApplicationContext(), "action_type", "cat_list_data");

                startActivity(new Intent(getApplicationContext(), CategoryList.class));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        mSearchTxt = findViewById(R.id.mSearchTxt);
        mResultTxt = findViewById(R.id.tt);
        mLatestTxt = findViewById(R.id.mLatestTxt);
        mAdmitTxt = findViewById(R.id.mAdmitTxt);
        mAdmiTxt = findViewById(R.id.mAdmiTxt);
        mAboutLay = findViewById(R.id.mAboutLay);
        mRateLay = findViewById(R.id.mRateLay);
        mShareLay = findViewById(R.id.mShareLay);
        mNoticLay = findViewById(R.id.mNoticLay);
        mSavedJObs = findViewById(R.id.mSavedJObs);
        mViewPager = findViewById(R.id.mViewPager);
        mIndicater = findViewById(R.id.mIndicater);
        mDateTxt = (TextView) findViewById(R.id.mDateTxt);
        mDay = (TextView) findViewById(R.id.mDay);
        mFestivalTxt = (TextView) findViewById(R.id.mFestivalTxt);
        mFestiImg = (ImageView) findViewById(R.id.mFestiImg);
        mFestilay = (LinearLayout) findViewById(R.id.mFestilay);
        mNavTitle = (TextView) findViewById(R.id.mNavTitle);
        mHomeLay = (LinearLayout) findViewById(R.id.mHomeLay);
        mEvent = (TextView) findViewById(R.id.mEvent);
        mDate = (TextView) findViewById(R.id.mDate);
        ad_view = (AdView) findViewById(R.id.ad_view);
        ad_view1 = (AdView) findViewById(R.id.ad_view1);
        ad_view2 = (AdView) findViewById(R.id.ad_view2);

        // Ads load independently of the data requests, so banners can appear even when offline.
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_view.loadAd(adRequest);
        ad_view1.loadAd(adRequest);
        ad_view2.loadAd(adRequest);

        cat_list = findViewById(R.id.cat_list);
        cat_update_list = findViewById(R.id.cat_update_list);
        result_list = findViewById(R.id.result_list);
        latest_job = findViewById(R.id.latest_job);
        admit_list = findViewById(R.id.admit_list);
        admission_job = findViewById(R.id.admission_job);


        // Device registration is sent only when token_insert is "false" and FreshInstall is still
        // empty. A successful TokenInsert sets both to "true", so later launches skip it, while a
        // failed one leaves them unchanged and it is tried again on the next launch.
        String initial = UtilMethods.getPreferenceString(getApplicationContext(), "FreshInstall");
        if (UtilMethods.getPreferenceString(getApplicationContext(), "token_insert").equals("false") &&
                initial.equalsIgnoreCase("")) {
            TokenInsert();
        }
        // Without a connection no request is sent and no progress dialog is shown. The lists and
        // slider then stay without adapters, and the slider timer keeps asking for page 0.
        if (UtilMethods.isConnectedToInternet(getApplicationContext())) {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                // The permissive thread policy lifts StrictMode's checks on the main thread for
                // the rest of the process. The Volley requests below run on Volley's own threads
                // either way.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            // Only the first link is called here. Each later link is called from the previous
            // link's success handler, so the rows fill in order.
            GetCategory();


        }

        // Each of the four shortcut labels writes its own name and id plus the action type
        // "cat_list_data", then opens CategoryList, which reads these three preferences. The ids
        // differ per label: "2", "1", "3" and "4".
        mResultTxt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

              UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Result");
              UtilMethods.savePreference(getApplicationContext(), "catogery_id", "2");
              UtilMethods.savePreference(getApplicationContext(), "action_type", "cat_list_data");
              startActivity(new Intent(getApplicationContext(), CategoryList.class));
            }

        });

        mLatestTxt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Latest Jobs");
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "1");
                UtilMethods.savePreference(getApplicationContext(), "action_type", "cat_list_data");
                startActivity(new Intent(getApplicationContext(), CategoryList.class));
            }

        });

        mAdmitTxt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Admit Card");
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "3");
                UtilMethods.savePreference(getApplicationContext(), "action_type", "cat_list_data");
                startActivity(new Intent(getApplicationContext(), CategoryList.class));
            }

        });

        mAdmiTxt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                UtilMethods.savePreference(getApplicationContext(), "catogery_name", "Admission");
                UtilMethods.savePreference(getApplicationContext(), "catogery_id", "4");
                UtilMethods.savePreference(getApplicationContext(), "action_type", "cat_list_data");
                startActivity(new Intent(getApplicationContext(), CategoryList.class));
            }

        });

        // A plain-text send intent wrapped in a chooser, so the user picks the sharing app each
        // time, with a subject and the store page link as the text.
        mShareLay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSubject="Rojgar Result";
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,shareSubject);
                String shareLink="https://play.google.com/store/apps/details?id=com.app.app14f269771c01&hl=en";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareLink);
                startActivity(Intent.createChooser(intent, "Share app via"));
            }

        });

        // The market: scheme needs an installed app that handles it, and without one startActivity
        // throws the exception caught below, so the tap does nothing.
        mRateLay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.app.app14f269771c01")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace(); // no app store on this device
                }
            }

        });

        mNoticLay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startActivity(new Intent(getApplicationContext(), NotificatioActivity.class));
            }

        });

        mAboutLay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startActivity(new Intent(getApplicationContext(), About.class));
            }

        });

        mSavedJObs.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startActivity(new Intent(getApplicationContext(), SaveJobs.class));
            }

        });

        mHomeLay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Starts a new Home on top with no flags. This runs onCreate again, including the
                // request chain and a second slider timer, which runs until that Home is destroyed.
                startActivity(new Intent(getApplicationContext(), Home.class));
            }

        });

        // overridePendingTransition applies to the activity start just before it, so SearchList
        // slides in from the right.
        mSearchTxt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startActivity(new Intent(getApplicationContext(), SearchList.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }

        });


        // The Handler is created on the main thread in onCreate, so Runnables posted to it run on
        // the UI thread. The Timer's own thread must not touch the ViewPager directly.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The slider cycles through its pages and then wraps. The post-increment shows the
                // current value and then bumps it, so after the last page is shown currentPage
                // equals the page count, and the next tick resets it and shows page 0. Before the
                // slider has loaded there is no adapter, and page 0 is asked for.
                if (mViewPager.getAdapter() == null || currentPage >= mViewPager.getAdapter().getCount()) {
                    currentPage = 0;
                }
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };

        // Timer.schedule with a period runs at a fixed delay: the first tick comes after 500 ms
        // and then one every 3000 ms. Each tick only posts Update to the UI thread.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // The pattern gives a two-digit day, a three-letter month and a four-digit year, separated
        // by hyphens. It is formatted with the default locale, and both date views show the same
        // string.
        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        mDateTxt.setText(currentDateandTime);
        mDate.setText(currentDateandTime);
        // "MMMM" yields the full month name, not a weekday. It both fills mDay and selects the
        // month branch of the festival checks below.
        String day = (String) DateFormat.format("MMMM",   new Date());
        mDay.setText(day);
        mDay.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/HKGrotesk-Bold.otf"));
        mNavTitle.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Cooper Black Regular.ttf"));
        // The month name picks a group, then the full date string picks the label and icon. Each
        // compared string includes a year, so each branch matches exactly one day, and only when
        // the default locale prints English month names. On any other day the festival views keep
        // what the layout defines.
        if (day.equals("August")){

            if (currentDateandTime.equals("20-Aug-2020")){
                mFestivalTxt.setText("Al-Hijra");
                mFestiImg.setImageResource(R.drawable.ic_muslim);
            }else if (currentDateandTime.equals("22-Aug-2020")){
                mFestivalTxt.setText("Ganesh Chaturthi");
                mFestiImg.setImageResource(R.drawable.ic_ganesha);
            }else if (currentDateandTime.equals("29-Aug-2020")){
                mFestivalTxt.setText("Muharram");
                mFestiImg.setImageResource(R.drawable.ic_muslim);
            }else if (currentDateandTime.equals("31-Aug-2020")){
                mFestivalTxt.setText("Onam");
                mFestiImg.setImageResource(R.drawable.ic_onam);
            }
        }else if (day.equals("September")){
            if (currentDateandTime.equals("05-Sep-2020")){
                mFestivalTxt.setText("Teachers' Day");
                mFestiImg.setImageResource(R.drawable.ic_teacher);
            }else if (currentDateandTime.equals("14-Sep-2020")){
                mFestivalTxt.setText("Hindi Diwas");
                mFestiImg.setImageResource(R.drawable.ic_hindi);
            }else if (currentDateandTime.equals("15-Sep-2020")){
                mFestivalTxt.setText("Engineer's Day");
                mFestiImg.setImageResource(R.drawable.ic_engineer);
            }
        }else if (day.equals("October")){
            if (currentDateandTime.equals("02-Oct-2020")){
                mFestivalTxt.setText("Gandhi Jayanti");
                mFestiImg.setImageResource(R.drawable.ic_gandhi);
            }else if (currentDateandTime.equals("24-Oct-2020")){
                mFestivalTxt.setText("Mahashtami");
                mFestiImg.setImageResource(R.drawable.ic_durga);
            }else if (currentDateandTime.equals("25-Oct-2020")){
                mFestivalTxt.setText("Dussehra");
                mFestiImg.setImageResource(R.drawable.ic_dasara);
            }else if (currentDateandTime.equals("30-Oct-2020")){
                mFestivalTxt.setText("Milad un-Nabi");
                mFestiImg.setImageResource(R.drawable.ic_muslim);
            }else if (currentDateandTime.equals("31-Oct-2020")){
                mFestivalTxt.setText("Valmiki Jayanti");
                mFestiImg.setImageResource(R.drawable.ic_monk);
            }
        }else if (day.equals("November")){
            if (currentDateandTime.equals("04-Nov-2020")){
                mFestivalTxt.setText("Karwa Chauth");
                mFestiImg.setImageResource(R.drawable.ic_couple);
            }else if (currentDateandTime.equals("14-Nov-2020")){
                mFestivalTxt.setText("Diwali | Nehru Jayanti | Children's Day");
                mFestiImg.setImageResource(R.drawable.ic_diya);
            }else if (currentDateandTime.equals("15-Nov-2020")){
                mFestivalTxt.setText("Govardhan Puja");
                mFestiImg.setImageResource(R.drawable.ic_krishna);
            }else if (currentDateandTime.equals("20-Nov-2020")){
                mFestivalTxt.setText("Chhath Puja");
                mFestiImg.setImageResource(R.drawable.ic_hindi);
            }else if (currentDateandTime.equals("30-Nov-2020")){
                mFestivalTxt.setText("Guru Nanak Jayanti");
                mFestiImg.setImageResource(R.drawable.ic_monk);
            }
        }else if (day.equals("December")){
            if (currentDateandTime.equals("01-Dec-2020")){
                mFestivalTxt.setText("World AIDS Day");
                mFestiImg.setImageResource(R.drawable.ic_ribbon);
            }else if (currentDateandTime.equals("25-Dec-2020")){
                mFestivalTxt.setText("Christmas Day");
                mFestiImg.setImageResource(R.drawable.ic_christmas_tree);
            }
        }


    }
    /**
     * First link of a request chain. Each successful response builds its section and then calls
     * the next method (GetCategory2, GetLatestUpdate, GetSlider, GetVersion), so the sections load
     * one after another, not in parallel. The progress dialog is shown only here. It is dismissed by any error or empty
     * reply in the chain or by GetVersion's response.
     */
    public void GetCategory() {

        // Every call queues on the application's shared RequestQueue.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Shown before the request is queued. Only a later hideDialog call closes it, so a request
        // that never answers leaves the dialog up until Volley's timeout and retry end in an
        // error.
        showDialog();

        // Every request in this class is a form-encoded POST to Constants.BASE_URL. The "action"
        // value in getParams tells the server which data to return.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {

                    public void onResponse(String response) {


                        // An empty body shows a toast, dismisses the progress dialog and ends the
                        // chain here, so GetCategory2 and the later requests are never sent.
                        if (response.equals("")) {
                            hideDialog();
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            // Parse failures are swallowed. If parsing breaks midway, arrayList
                            // keeps the entries added so far. If it breaks before the list is
                            // created, arrayList keeps its previous value or null, and binding and
                            // the next request still happen.
                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                Log.e("gr8MSGlogin", jsonobject.getString("statuscode"));
                                // A status other than "1" skips the list rebuild but not the
                                // binding below, so the row is bound with whatever arrayList held
                                // before.
                                if (jsonobject.getString("statuscode").equals("1")) {
                                    JSONArray jsonArray = jsonobject.getJSONArray("cat");
                                    arrayList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Category catogery = new Category();
                                        catogery.setId(jsonArray.getJSONObject(i).getString("id"));
                                        catogery.setName(jsonArray.getJSONObject(i).getString("name"));
                                        catogery.setImage(jsonArray.getJSONObject(i).getString("image"));
                                        arrayList.add(catogery);

                                    }

                                }

                            } catch (JSONException e) {
                            }

                            // A fresh LinearLayoutManager is created for each response because a
                            // layout manager can be attached to only one RecyclerView.
                            HorizontalLayout = new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false);

                            cat_list.setLayoutManager(HorizontalLayout);
                            catogeryAdapter = new CatogeryAdapter(getApplicationContext(), arrayList);
                            cat_list.setAdapter(catogeryAdapter);
                            cat_list.setItemAnimator(new DefaultItemAnimator());
                            // With nested scrolling off, the row leaves vertical scrolling to the
                            // enclosing scroll container.
                            cat_list.setNestedScrollingEnabled(false);

                            // Called only from this success path, so an error or an empty reply
                            // stops the chain here.
                            GetCategory2();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error or timeout, after the retry policy is used up, dismisses
                        // the dialog and ends the chain with no message.
                        hideDialog();
                    }
                }) {

            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The same header map is built for every request in this class. The request body
                // is form-encoded from the getParams map.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Every request sends the shared API key beside its action name.
                params.put("action", "category");
                params.put("api_key", Constants.API_KEY);
                return params;
            }

        };

        // Volley's default retry policy allows one retry with a backoff multiplier of 1, so the
        // first attempt waits 30000 ms and the retry waits 30000 + 30000 × 1 = 60000 ms before the
        // error listener runs.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // The cache being cleared belongs to the application-wide queue, so this removes every
        // cached entry, not only this request's.
        queue.getCache().clear();

        queue.add(stringRequest);
    }

    /**
     * Second link of the chain. It fills the second horizontal category row, then calls
     * GetLatestUpdate.
     */
    public void GetCategory2() {

        // Uses the same shared queue as GetCategory. It adds no dialog of its own and relies on
        // the one GetCategory opened.
        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {

                    public void onResponse(String response) {


                        // As in GetCategory, an empty reply dismisses the dialog and stops the
                        // chain before GetLatestUpdate.
                        if (response.equals("")) {
                            hideDialog();
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                Log.e("gr8MSGlogin", jsonobject.getString("statuscode"));
                                if (jsonobject.getString("statuscode").equals("1")) {
                                    // Entries in this response supply only id and name; unlike
                                    // GetCategory, no image is read.
                                    JSONArray jsonArray = jsonobject.getJSONArray("cat");
                                    arrayList2 = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Category catogery = new Category();
                                        catogery.setId(jsonArray.getJSONObject(i).getString("id"));
                                        catogery.setName(jsonArray.getJSONObject(i).getString("name"));
                                        arrayList2.add(catogery);

                                    }

                                }

                            } catch (JSONException e) {
                            }
                            LinearLayoutManager horizontalLayoutManager
                                    = new LinearLayoutManager(Home.this, LinearLayoutManager.HORIZONTAL, false);

                            cat_update_list.setLayoutManager(horizontalLayoutManager);
                            // This adapter is a local variable, so the catogeryAdapter field keeps
                            // the first row's adapter.
                            CatogeryAdapter2 catogeryAdapter = new CatogeryAdapter2(getApplicationContext(), arrayList2);
                            cat_update_list.setAdapter(catogeryAdapter);
                            cat_update_list.setItemAnimator(new DefaultItemAnimator());
                            cat_update_list.setNestedScrollingEnabled(false);

                            // Only reached after a non-empty reply, keeping the one-after-another
                            // order.
                            GetLatestUpdate();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Ends the chain and closes the dialog opened in GetCategory.
                        hideDialog();
                    }
                }) {

            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The action "category2" selects the second category set from the same endpoint.
                params.put("action", "category2");
                params.put("api_key", Constants.API_KEY);
                return params;
            }

        };

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.getCache().clear();

        queue.add(stringRequest);
    }

    /**
     * Third link of the chain. One "latest_update" response fills four vertical lists: results,
     * latest jobs, admit cards and admissions. Then it calls GetSlider.
     */
    public void GetLatestUpdate() {

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {

                    public void onResponse(String response) {


                        if (response.equals("")) {
                            hideDialog();
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                Log.e("gr8MSGlogin", jsonobject.getString("statuscode"));
                                if (jsonobject.getString("statuscode").equals("1")) {
                                    // The four blocks each check the status and read the "data"
                                    // object again. A JSONException in one block skips the blocks
                                    // after it, so those lists keep earlier values, possibly null.
                                    JSONObject data = jsonobject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("result");
                                    mCategories = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Category catogery = new Category();
                                        // Each entry stores its "cat_id" as the Category id and
                                        // its own "id" in the image slot. The other three blocks
                                        // use the same mapping, and ResultAdapter receives it as
                                        // stored.
                                        catogery.setId(jsonArray.getJSONObject(i).getString("cat_id"));
                                        catogery.setImage(jsonArray.getJSONObject(i).getString("id"));
                                        catogery.setName(jsonArray.getJSONObject(i).getString("name"));
                                        Log.d("ResultData", jsonArray.getJSONObject(i).getString("cat_id")
                                                + " -->" + jsonArray.getJSONObject(i).getString("id"));
                                        mCategories.add(catogery);

                                    }

                                }

                                if (jsonobject.getString("statuscode").equals("1")) {
                                    JSONObject data = jsonobject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("latest");

                                    mLatest = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Category catogery = new Category();
                                        catogery.setId(jsonArray.getJSONObject(i).getString("cat_id"));
                                        catogery.setImage(jsonArray.getJSONObject(i).getString("id"));
                                        catogery.setName(jsonArray.getJSONObject(i).getString("name"));
                                        mLatest.add(catogery);

                                    }

                                }

                                if (jsonobject.getString("statuscode").equals("1")) {
                                    JSONObject data = jsonobject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("admit");

                                    mAdmit = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Category catogery = new Category();
                                        catogery.setId(jsonArray.getJSONObject(i).getString("cat_id"));
                                        catogery.setImage(jsonArray.getJSONObject(i).getString("id"));
                                        catogery.setName(jsonArray.getJSONObject(i).getString("name"));
                                        mAdmit.add(catogery);

                                    }

                                }
                                if (jsonobject.getString("statuscode").equals("1")) {
                                    JSONObject data = jsonobject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("admission");

                                    mAdmission = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Category catogery = new Category();
                                        catogery.setId(jsonArray.getJSONObject(i).getString("cat_id"));
                                        catogery.setImage(jsonArray.getJSONObject(i).getString("id"));
                                        catogery.setName(jsonArray.getJSONObject(i).getString("name"));
                                        mAdmission.add(catogery);

                                    }

                                }

                            } catch (JSONException e) {
                            }
                            // Each of the four vertical lists gets its own layout manager and
                            // adapter instance. The lists are bound even when their data is null.
                            LinearLayoutManager layoutManager
                                    = new LinearLayoutManager(Home.this, LinearLayoutManager.VERTICAL, false);

                            result_list.setLayoutManager(layoutManager);
                            ResultAdapter resultAdapter = new ResultAdapter(getApplicationContext(), mCategories);
                            result_list.setAdapter(resultAdapter);
                            result_list.setItemAnimator(new DefaultItemAnimator());
                            result_list.setNestedScrollingEnabled(false);

                            LinearLayoutManager layoutManager2
                                    = new LinearLayoutManager(Home.this, LinearLayoutManager.VERTICAL, false);

                            latest_job.setLayoutManager(layoutManager2);
                            ResultAdapter resultAdapter2 = new ResultAdapter(getApplicationContext(), mLatest);
                            latest_job.setAdapter(resultAdapter2);
                            latest_job.setItemAnimator(new DefaultItemAnimator());
                            latest_job.setNestedScrollingEnabled(false);

                            LinearLayoutManager layoutManager3
                                    = new LinearLayoutManager(Home.this, LinearLayoutManager.VERTICAL, false);

                            admit_list.setLayoutManager(layoutManager3);
                            ResultAdapter resultAdapter3 = new ResultAdapter(getApplicationContext(), mAdmit);
                            admit_list.setAdapter(resultAdapter3);
                            admit_list.setItemAnimator(new DefaultItemAnimator());
                            admit_list.setNestedScrollingEnabled(false);
                            LinearLayoutManager layoutManager4
                                    = new LinearLayoutManager(Home.this, LinearLayoutManager.VERTICAL, false);

                            admission_job.setLayoutManager(layoutManager4);
                            ResultAdapter resultAdapter4 = new ResultAdapter(getApplicationContext(), mAdmission);
                            admission_job.setAdapter(resultAdapter4);
                            admission_job.setItemAnimator(new DefaultItemAnimator());
                            admission_job.setNestedScrollingEnabled(false);

                            // The slider request starts only after all four lists are bound.
                            GetSlider();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialog();
                    }
                }) {

            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // A single "latest_update" call returns all four sections under one "data" object.
                params.put("action", "latest_update");
                params.put("api_key", Constants.API_KEY);
                return params;
            }

        };

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.getCache().clear();

        queue.add(stringRequest);
    }

    /**
     * Fourth link of the chain. It loads the slider pages, binds the indicator, then calls
     * GetVersion.
     */
    public void GetSlider() {

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {

                    public void onResponse(String response) {


                        // An empty reply ends the chain before GetVersion, so the version check
                        // does not run on this launch.
                        if (response.equals("")) {
                            hideDialog();
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                Log.e("gr8MSGlogin", jsonobject.getString("statuscode"));
                                if (jsonobject.getString("statuscode").equals("1")) {
                                    // Each slider entry must carry title, bgcolor, textcolor and
                                    // file. A missing key throws and the remaining entries are
                                    // skipped.
                                    JSONArray jsonArray = jsonobject.getJSONArray("slider");
                                    arrayListSlider = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        User slider = new User();
                                        slider.setEmail(jsonArray.getJSONObject(i).getString("title"));
                                        slider.setDate(jsonArray.getJSONObject(i).getString("bgcolor"));
                                        slider.setMobile(jsonArray.getJSONObject(i).getString("textcolor"));
                                        slider.setFile(jsonArray.getJSONObject(i).getString("file"));
                                        arrayListSlider.add(slider);

                                    }

                                }

                            } catch (JSONException e) {
                            }

                            // The adapter is set even if the list is null. getCount then returns
                            // 0, and the slider timer keeps resetting to page 0.
                            PhotoAdapter adapter = new PhotoAdapter(getApplicationContext(), arrayListSlider);
                            mViewPager.setAdapter(adapter);

                            // Bound after the adapter is set, so the indicator can draw one dot
                            // per page.
                            mIndicater.setViewPager(mViewPager);

                            // Called only when the slider reply was non-empty.
                            GetVersion();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialog();
                    }
                }) {

            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", "slider");
                params.put("api_key", Constants.API_KEY);
                return params;
            }

        };

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.getCache().clear();

        queue.add(stringRequest);
    }

    /**
     * Last link of the chain. It closes the progress dialog on any reply or error, then compares
     * the server's version string with the installed versionName and opens UpdateLay when they
     * differ and the stored "update" preference is "true".
     */
    public void GetVersion() {

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {

                    public void onResponse(String response) {


                        // Called before the empty check, so the dialog closes on every reply,
                        // empty or not.
                        hideDialog();
                        if (response.equals("")) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                Log.e("success", jsonobject.getString("success"));
                                // This reply uses a "success" field rather than the statuscode
                                // field the other steps read.
                                if (jsonobject.getString("success").equals("success")) {
                                    myversion = jsonobject.getString("version");
                                }

                            } catch (JSONException e) {
                            }


                            try {
                                // Looking up this app's own package normally succeeds. The catch
                                // leaves app_version as it was.
                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                app_version = pInfo.versionName;
                            } catch (PackageManager.NameNotFoundException e1) {
                                e1.printStackTrace();
                            }

                            try {
                                // This is a plain string comparison: a server "2.1" against an
                                // installed "2.0" differs and can open UpdateLay, and so would any
                                // other difference, higher or lower. A null myversion throws here,
                                // which the catch below turns into no update screen.
                                if (!myversion.equals(app_version)) {
                                    if (UtilMethods.getPreferenceString(getApplicationContext(), "update").equals("true")) {
                                        startActivity(new Intent(getApplicationContext(), UpdateLay.class));
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the dialog still closes, and no version check happens
                        // on this launch.
                        hideDialog();
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The action "getversion" asks the server for its version string.
                params.put("action", "getversion");
                params.put("api_key", Constants.API_KEY);
                return params;
            }
        };
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.getCache().clear();

        queue.add(stringRequest);

    }
    /**
     * Registers this device by sending the stored "token" preference as device_id. It runs apart
     * from the request chain and never touches the progress dialog, so it can run alongside
     * GetCategory.
     */
    public void TokenInsert(){
        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.BASE_URL,
                new Response.Listener<String>() {

                    public void onResponse(String response) {


                        if (response.equals("")) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                Log.e("TokenInsertAgain", jsonobject.getString("statuscode"));
                                // Status "1" records success in two preferences, and together they
                                // stop onCreate from calling this method again. Status "2" shows
                                // the server's message and leaves the flags as they were, so
                                // registration is tried again on the next launch.
                                if (jsonobject.getString("statuscode").equals("1")) {
                                    UtilMethods.savePreference(getApplicationContext(), "token_insert", "true");
                                    UtilMethods.savePreference(getApplicationContext(), "FreshInstall", "true");


                                } else if(jsonobject.getString("statuscode").equals("2")){
                                    Toast.makeText(getApplicationContext(), jsonobject.getString("statusmessage"), Toast.LENGTH_SHORT).show();

                                }

                            } catch (JSONException e) {
                            }

                        }
                    }

                },
                new Response.ErrorListener() {
                    // Network errors are ignored. The preferences stay unchanged, so the next
                    // onCreate sends the request again.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", "add_device_id");
                // The token is read when Volley builds the body, so it is the value stored at send
                // time, not when the request was created.
                params.put("device_id", UtilMethods.getPreferenceString(getApplicationContext(), "token"));
                params.put("api_key", Constants.API_KEY);


                return params;
            }

        };

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);
        queue.getCache().clear();

        queue.add(stringRequest);
    }

    /**
     * Called only at the start of the request chain, in GetCategory.
     */
    public void showDialog() {
        pDialog.show(Home.this, "Please Wait...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slider's timer thread ends with this screen.
        timer.cancel();
    }

    public void hideDialog() {
        // Dismisses the dialog field of the CustomProgressBar instance that showDialog displayed.
        pDialog.dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes the drawer if it is open. Otherwise the first press only shows a
        // warning. From the second press on, the app is sent to the launcher's home screen instead
        // of finishing this activity. backPressCount is never reset, so after one warning every
        // later back press leaves at once.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (backPressCount >=1){
                // ACTION_MAIN with CATEGORY_HOME opens the launcher. Home is not finished, so
                // returning to the app shows this same screen.
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); startActivity(a);
            }else {

                Toast.makeText(Home.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                backPressCount++;
            }

        }
    }

    /**
     * The selected item is not inspected. Every drawer entry only closes the drawer, and the
     * drawer's own views handle their taps through the listeners set in onCreate.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {



        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true lets NavigationView show the tapped item as selected.
        return true;
    }

    /**
     * An inner class, not static, so it can call the activity's getAssets, getApplicationContext
     * and startActivity directly.
     */
    public class PhotoAdapter extends PagerAdapter {

        /**
         * Holds the list it was built with, which may be null when the slider reply had no usable
         * data.
         */
        private List<User> imageList;

        private Context context;


        PhotoAdapter(Context context, List<User> images) {
            this.context = context;
            imageList = images;

        }

        @Override
        public int getCount() {
            // A null list counts as no pages, so ViewPager and the slider timer see a count of 0
            // instead of a NullPointerException.
            if (imageList == null) {
                return 0;
            }
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Fonts are replaced each time ViewPager asks this question, and the cast assumes
            // every page view is a ViewGroup, as instantiateItem produces.
            ReplaceFont replaceFont = new ReplaceFont(context.getAssets(), "fonts/HKGrotesk-Bold.otf");

            replaceFont.replaceFonts((ViewGroup) view);
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;


        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            // Passing false for attachToRoot inflates the page without attaching it. It is added
            // to the container once its content is set.
            ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.welcome_slide2, container, false);

            TextView textView = view.findViewById(R.id.textView);
            CardView colorCard = view.findViewById(R.id.mCOlorLay);
            textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/HKGrotesk-Bold.otf"));
            textView.setText(imageList.get(position).getEmail());
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB". Any other value
            // throws IllegalArgumentException while the page is built.
            colorCard.setCardBackgroundColor(Color.parseColor(imageList.get(position).getDate()));
            textView.setTextColor(Color.parseColor(imageList.get(position).getMobile()));

            // position is final, so each page's listener keeps its own index. The tap stores the
            // title and file in preferences, which SliderDetail receives no other way.
            colorCard.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UtilMethods.savePreference(getApplicationContext(), "title", imageList.get(position).getEmail());
                    UtilMethods.savePreference(getApplicationContext(), "file", imageList.get(position).getFile());

                    Intent intent = new Intent(getApplicationContext(), SliderDetail.class);
                    startActivity(intent);
                }
            });
            // ViewPager requires instantiateItem to add the page to the container itself.
            // destroyItem removes it again when the page leaves the cached range.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Only the notification item shows here. The home list item is hidden on this screen.
        menu.findItem(R.id.notofication).setVisible(true);
        menu.findItem(R.id.homelist).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Notification opens NotificatioActivity, and the home list id opens HomeList. Any other
        // item id falls through to the back-press handling, drawer check and warning included.
        if (id == R.id.notofication) {
            startActivity(new Intent(getApplicationContext(), NotificatioActivity.class));
        }else if (id == R.id.homelist){
            startActivity(new Intent(getApplicationContext(), HomeList.class));
        }else{
            onBackPressed();
        }



        // The superclass result is returned after the item is handled, so the toggle and other
        // default handling still see the event.
        return super.onOptionsItemSelected(item);
    }
}
