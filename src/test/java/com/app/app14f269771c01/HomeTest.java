/*
 * Checks Home under Robolectric against the stub server that PortalAppTest starts for each test:
 * what the screen fills in from the server's replies, which requests reach the server, and which
 * activity each click or back press starts. A test usually starts Home and runs the main looper
 * until Volley replies have landed. It then reads RecyclerView rows, stored preferences and the
 * shadow application's queue of started intents. started() and noActivityStarted() each pop that
 * queue, so expected starts must be checked in click order.
 */
package com.app.app14f269771c01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.app14f269771c01.about.About;
import com.app.app14f269771c01.activity.Home;
import com.app.app14f269771c01.activity.SearchList;
import com.app.app14f269771c01.activity.SliderDetail;
import com.app.app14f269771c01.activity.UpdateLay;
import com.app.app14f269771c01.catdetail.CategoryList;
import com.app.app14f269771c01.catdetail.LatestUpdateDetail;
import com.app.app14f269771c01.catdetail.NoticDetail;
import com.app.app14f269771c01.notic.NotificatioActivity;
import com.app.app14f269771c01.savejoblist.SaveJobs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends PortalAppTest {

    /**
     * Waiting for the version check alone is not enough. settle then runs the looper until no
     * request has reached the server for half a second, so registration and section requests sent
     * after it are logged before a caller counts them.
     */
    private Home openHome() {
        Home home = start(Home.class);
        waitFor(() -> requests("getversion").size() > 0);
        settle();
        return home;
    }

    @Test
    public void launcherStartShowsTheServersSections() {
        // The package manager's launcher intent makes this the start a user gets from the launcher
        // icon.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Home home = start(Home.class, launch);
        RecyclerView admission = home.findViewById(R.id.admission_job);
        // Waits for the admission rows, then settles so the other sections' replies also land
        // before their counts are read.
        waitFor(() -> rows(admission) > 0);
        settle();

        RecyclerView tiles = home.findViewById(R.id.cat_list);
        assertEquals(6, rows(tiles));
        assertEquals("Latest Jobs", text(row(tiles, 0), R.id.mName));
        ImageView picture = row(tiles, 0).findViewById(R.id.mImg);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable); // the tile's image link, loaded by Picasso
        RecyclerView tiles2 = home.findViewById(R.id.cat_update_list);
        assertEquals(3, rows(tiles2));
        assertEquals("Railway Jobs", text(row(tiles2, 1), R.id.mName));
        assertEquals("NTPC Result 2026", text(row(home.findViewById(R.id.result_list), 0), R.id.mName));
        assertEquals(5, rows(home.findViewById(R.id.latest_job)));
        assertEquals(5, rows(home.findViewById(R.id.admit_list)));
        assertEquals(5, rows(admission));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.mViewPager)).getAdapter().getCount());
        assertEquals(1, requests("getversion").size());
        noActivityStarted(); // the server has this version: no UpdateLay
    }

    @Test
    public void appStartSavesTheTokenAndHomeRegistersItOnce() throws Exception {
        // The token is already stored before Home starts, because startApp idled the main looper
        // that delivers it.
        String token = pref("token");
        assertFalse(token.isEmpty());
        assertEquals("true", pref("update"));
        openHome();
        List<JSONObject> sent = requests("add_device_id");
        assertEquals(1, sent.size());
        assertEquals(token, sent.get(0).getString("device_id"));
        assertEquals("true", pref("FreshInstall"));

        setPref("token_insert", "false"); // as the next start saves the token again
        openHome();
        // Still one: the second start sends no second add_device_id, even though token_insert now
        // reads "false".
        assertEquals(1, requests("add_device_id").size());
    }

    @Test
    public void rejectedTokenShowsTheServersMessageAndKeepsTheFlags() {
        // An empty token draws the server's refusal, shown as a toast. Afterwards token_insert
        // reads "false", and FreshInstall, never written, reads as an empty string.
        setPref("token", "");
        openHome();
        assertEquals(1, requests("add_device_id").size());
        assertEquals("device_id is required", lastToast());
        assertEquals("false", pref("token_insert"));
        assertEquals("", pref("FreshInstall"));
    }

    @Test
    public void dateBannerShowsTodayAndItsMonth() {
        Home home = start(Home.class);
        Date now = new Date();
        // The expected texts use the JVM default locale: day-month-year for mDateTxt and the full
        // month name for mDay, both from one instant.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(now), text(home, R.id.mDateTxt));
        assertEquals(new SimpleDateFormat("MMMM").format(now), text(home, R.id.mDay));
    }

    @Test
    public void sliderAdvancesByItselfAndACardOpensSliderDetail() {
        // The controller is kept, unlike with start(), so this same Home can be destroyed at the
        // end.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.mViewPager);
        // No touch is sent, so reaching page 1 shows that the slider advances on its own.
        waitFor(() -> pager.getCurrentItem() == 1);
        // instantiateItem makes the card view the adapter would show at position 1, so its text
        // and click listener can be checked directly.
        View card = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("UPSC Civil Services Result Declared", text(card, R.id.textView));
        card.findViewById(R.id.mCOlorLay).performClick();

        // follow starts SliderDetail with the intent Home sent, as Android would after the click.
        SliderDetail detail = follow(SliderDetail.class);
        assertEquals("UPSC Civil Services Result Declared", detail.getSupportActionBar().getTitle().toString());
        WebView web = detail.findViewById(R.id.mWebview);
        assertEquals("https://www.jobportal.example/files/upsc-cse-result.pdf", shadowOf(web).getLastLoadedUrl());
        detail.onBackPressed();
        started(Home.class);

        // The page is read after the back press and a looper pass. Once the screen is destroyed,
        // 3.2 s of real time and another pass must leave it unchanged; this fails if the slider
        // keeps advancing after its activity is gone.
        idle();
        int shown = pager.getCurrentItem();
        controller.destroy(); // the slider stops with its screen
        sleep(3200);
        idle();
        assertEquals(shown, pager.getCurrentItem());
    }

    @Test
    public void sectionHeadersOpenTheirCategories() {
        Home home = start(Home.class);
        // Parallel arrays: header i must store names[i] and ids[i]. The ids are not in header
        // order; for example, the second header, mLatestTxt, maps to "1".
        int[] headers = {R.id.tt, R.id.mLatestTxt, R.id.mAdmitTxt, R.id.mAdmiTxt};
        String[] names = {"Result", "Latest Jobs", "Admit Card", "Admission"};
        String[] ids = {"2", "1", "3", "4"};
        for (int i = 0; i < headers.length; i++) {
            home.findViewById(headers[i]).performClick();
            started(CategoryList.class);
            assertEquals(names[i], pref("catogery_name"));
            assertEquals(ids[i], pref("catogery_id"));
            assertEquals("cat_list_data", pref("action_type"));
        }
    }

    @Test
    public void drawerAndMenuItemsOpenTheirScreens() {
        Home home = start(Home.class);
        home.findViewById(R.id.mAboutLay).performClick();
        started(About.class);
        home.findViewById(R.id.mNoticLay).performClick();
        started(NotificatioActivity.class);
        home.findViewById(R.id.mSavedJObs).performClick();
        started(SaveJobs.class);
        home.findViewById(R.id.mHomeLay).performClick();
        started(Home.class);
        home.findViewById(R.id.mSearchTxt).performClick();
        started(SearchList.class);
        home.findViewById(R.id.mRateLay).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.app.app14f269771c01", rate.getDataString());
        home.findViewById(R.id.mShareLay).performClick();
        // Share goes through a chooser, and the send intent inside it carries text containing this
        // package's store id.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.app.app14f269771c01"));
        shadowOf(home).clickMenuItem(R.id.notofication);
        started(NotificatioActivity.class);
    }

    @Test
    public void backClosesTheDrawerThenWarnsThenGoesToTheLauncher() {
        Home home = start(Home.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        noActivityStarted();
        waitFor(() -> { // the closing slide advances as frames are drawn
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // Back warns only once the drawer is closed. The third press then leaves for the launcher
        // through a HOME-category intent.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", lastToast());
        noActivityStarted();
        home.onBackPressed();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void notificationExtrasOpenTheUrlOrTheCategory() {
        // With a non-empty url the notification opens NoticDetail and stores the url and title for
        // it.
        start(Home.class, new Intent(app, Home.class).putExtra("title", "SSC notice")
                .putExtra("url", "https://www.jobportal.example/notice/1").putExtra("image", "0"));
        started(NoticDetail.class);
        assertEquals("https://www.jobportal.example/notice/1", pref("detail_url"));
        assertEquals("SSC notice", pref("detail_name"));

        // An empty url sends it to CategoryList instead, with the image extra stored as the
        // category id, here "3".
        start(Home.class, new Intent(app, Home.class).putExtra("title", "Admit cards").putExtra("url", "").putExtra("image", "3"));
        started(CategoryList.class);
        assertEquals("3", pref("catogery_id"));
        assertEquals("Admit cards", pref("catogery_name"));
    }

    @Test
    public void tilesAndUpdateRowsOpenTheirScreens() {
        Home home = openHome();
        // row() builds and binds a fresh holder, so these clicks reach real listeners even though
        // nothing is laid out. Tile 2 is category 3, and update row 0 is category 11.
        row(home.findViewById(R.id.cat_list), 2).findViewById(R.id.mMainlay).performClick();
        started(CategoryList.class);
        assertEquals("3", pref("catogery_id"));
        assertEquals("Admit Card", pref("catogery_name"));
        row(home.findViewById(R.id.cat_update_list), 0).findViewById(R.id.mMainlay).performClick();
        started(CategoryList.class);
        assertEquals("11", pref("catogery_id"));
        assertEquals("Bank Jobs", pref("catogery_name"));
        // A latest-job row stores its own id as cat_id and its section's id, 1, as catogery_id.
        row(home.findViewById(R.id.latest_job), 0).findViewById(R.id.mName).performClick();
        started(LatestUpdateDetail.class);
        assertEquals("126", pref("cat_id"));
        assertEquals("1", pref("catogery_id"));
    }

    @Test
    public void versionCheckOpensUpdateLayOnlyForAnotherVersionWhileUpdateIsOn() throws Exception {
        // A copy of the stub data reports a different version, so Home starts UpdateLay while
        // update reads "true". With update set to "false", the same mismatch starts nothing.
        startServerWithData("\"version\": \"2.78\"", "\"version\": \"2.79\"");
        openHome();
        started(UpdateLay.class);
        setPref("update", "false");
        openHome();
        noActivityStarted();
    }
}
