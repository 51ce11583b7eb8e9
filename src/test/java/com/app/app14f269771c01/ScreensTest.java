/*
 * Exercises the remaining screens, the list adapters and the offline path against the same
 * per-test stub server. Screens are prepared through preferences stored before they start. They
 * are checked through the shadow application's queue of started intents, the WebView shadow's last
 * load and the requests the server logged. Some tests replace the stub server with one fixed reply
 * to see how screens handle empty or non-JSON bodies. In the saved-jobs test, server-side state is
 * built by earlier steps, so those steps depend on their order.
 */
package com.app.app14f269771c01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.app14f269771c01.about.About;
import com.app.app14f269771c01.activity.Home;
import com.app.app14f269771c01.activity.HomeList;
import com.app.app14f269771c01.activity.SearchList;
import com.app.app14f269771c01.activity.SliderDetail;
import com.app.app14f269771c01.activity.UpdateLay;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.adapter.User;
import com.app.app14f269771c01.catdetail.CategoryList;
import com.app.app14f269771c01.catdetail.CategotyListDetails;
import com.app.app14f269771c01.catdetail.LatestUpdateDetail;
import com.app.app14f269771c01.catdetail.NoticDetail;
import com.app.app14f269771c01.mainadapter.CatogeryAdapter;
import com.app.app14f269771c01.mainadapter.CatogeryAdapter2;
import com.app.app14f269771c01.mainadapter.PopularJobAdapter;
import com.app.app14f269771c01.mainadapter.ResultAdapter;
import com.app.app14f269771c01.mainadapter.TextAdapter;
import com.app.app14f269771c01.notic.NotificatioActivity;
import com.app.app14f269771c01.savejoblist.SaveJobs;
import com.app.app14f269771c01.savejoblist.SavedJobDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ScreensTest extends PortalAppTest {

    @Test
    public void aboutShowsTheServersText() {
        About about = start(About.class);
        // About fills its text from a server reply, so the test waits for a phrase of it instead
        // of reading once.
        waitFor(() -> text(about, R.id.mAbount).contains("Latest government jobs, results, admit cards"));
        about.onBackPressed();
        started(Home.class);
    }

    @Test
    public void homeListTilesOpenThePortalsPagesAndAbout() {
        HomeList list = start(HomeList.class);
        list.findViewById(R.id.mResult).performClick();
        // The result tile leaves the app: it sends a view intent for the portal's web page rather
        // than starting one of the app's activities.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.jobportal.example/result.php", page.getDataString());
        list.findViewById(R.id.mAbout).performClick();
        started(About.class);
        list.onBackPressed();
        started(Home.class);
    }

    @Test
    public void updateLayButtonsClearUpdateAndBackWarnsOnce() {
        // update starts as "true", so each button's own write of "false" is what gets checked; it
        // is set again before the cancel click for the same reason.
        setPref("update", "true");
        UpdateLay update = start(UpdateLay.class);
        update.findViewById(R.id.update).performClick();
        assertEquals("market://details?id=com.app.app14f269771c01", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("false", pref("update"));
        setPref("update", "true");
        update.findViewById(R.id.cancel_update).performClick();
        started(Home.class);
        assertEquals("false", pref("update"));
        // The first back only warns with a toast, and the second sends a HOME-category intent.
        update.onBackPressed();
        noActivityStarted();
        assertEquals("Please click BACK again to exit", lastToast());
        update.onBackPressed();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void noticDetailLoadsItsUrlOnceAndGoesBackByFrom() {
        // The screen takes its page and title from these preferences and clears both after
        // loading, as the empty reads below show. "from" decides where back goes.
        setPref("detail_url", "https://www.jobportal.example/notice/ssc-cgl-2026");
        setPref("detail_name", "SSC notice");
        setPref("from", "list");
        NoticDetail notice = start(NoticDetail.class);
        assertEquals("SSC notice", notice.getSupportActionBar().getTitle().toString());
        WebView web = notice.findViewById(R.id.mWebview);
        assertEquals("https://www.jobportal.example/notice/ssc-cgl-2026", shadowOf(web).getLastLoadedUrl());
        assertEquals("", pref("detail_url"));
        assertEquals("", pref("detail_name"));
        // With activity checking on, an intent that no activity resolves cannot start. The client
        // must still report the link as handled rather than let the WebView load it.
        shadowOf(app).checkActivities(true); // no app on this device opens the page's links
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.jobportal.example/"));
        // The first back follows "from" of "list" and finishes the screen. A second back on the
        // same instance starts Home instead.
        notice.onBackPressed();
        started(NotificatioActivity.class);
        assertTrue(notice.isFinishing());
        notice.onBackPressed();
        started(Home.class);
    }

    @Test
    public void noticDetailWithoutUrlOpensHomeOrTheStoredCategory() {
        // With no detail_url stored, the screen passes straight on: to Home, or to CategoryList
        // once catogery_id is stored.
        start(NoticDetail.class);
        started(Home.class);
        setPref("catogery_id", "3");
        start(NoticDetail.class);
        started(CategoryList.class);
    }

    @Test
    public void notificationsListTheServersAndOpenWhatTheyPointTo() {
        NotificatioActivity notifications = start(NotificatioActivity.class);
        ListView list = notifications.findViewById(R.id.mNoticList);
        waitFor(() -> list.getAdapter() != null);
        // The stub server lists two notifications. Item 0 carries a url and opens NoticDetail;
        // item 1 opens category 3 under its own title.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("SSC CGL 2026 notice published", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        NoticDetail notice = follow(NoticDetail.class);
        WebView web = notice.findViewById(R.id.mWebview);
        assertEquals("https://www.jobportal.example/notice/ssc-cgl-2026", shadowOf(web).getLastLoadedUrl());
        notice.onBackPressed();
        started(NotificatioActivity.class);

        shadowOf(list).performItemClick(1);
        started(CategoryList.class);
        assertEquals("3", pref("catogery_id"));
        assertEquals("New Admit Cards released", pref("catogery_name"));
        assertEquals("cat_list_data", pref("action_type"));
        notifications.onBackPressed();
        started(Home.class);
    }

    /**
     * Stores the job and category the detail screen reads, then waits for its HTML so the save
     * acts on a loaded job. It notes the save_job count first, so the wait requires a new request
     * as well as the dialog holding mOK.
     */
    private void saveFromDetail(String id, String catId) {
        setPref("cat_id", id);
        setPref("catogery_id", catId);
        CategotyListDetails detail = start(CategotyListDetails.class);
        loadedHtml(detail);
        int saved = requests("save_job").size();
        detail.findViewById(R.id.fabSave).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mOK) != null && requests("save_job").size() > saved);
    }

    @Test
    public void savedJobsListOpensAJobAndRemovesIt() throws Exception {
        // Before anything is saved, the list must show its empty view.
        SaveJobs empty = start(SaveJobs.class);
        waitFor(() -> empty.findViewById(R.id.mEMpty).getVisibility() == View.VISIBLE);

        saveFromDetail("125", "1");
        saveFromDetail("132", "2");
        SaveJobs saved = start(SaveJobs.class);
        RecyclerView list = saved.findViewById(R.id.mResultDetail);
        waitFor(() -> rows(list) == 2);
        // The first save_job_list came from the empty start above. The second carries the
        // ANDROID_ID set in startApp as imei_no.
        assertEquals("device-1", requests("save_job_list").get(1).getString("imei_no"));
        // Row 1 is job 132, saved second under category 2.
        View second = row(list, 1);
        assertEquals("NTPC Result 2026", text(second, R.id.mName));
        second.findViewById(R.id.mMainlay).performClick();
        SavedJobDetail detail = follow(SavedJobDetail.class);
        assertEquals("NTPC", detail.getSupportActionBar().getTitle().toString());
        assertTrue(loadedHtml(detail).contains("<h3>NTPC Result 2026</h3>"));
        detail.findViewById(R.id.fabShare).performClick();
        // Share sends the job's file link through a chooser.
        assertEquals("https://www.jobportal.example/files/132.pdf", sharedText());
        detail.onBackPressed();
        started(SaveJobs.class);

        // The same bound row is clicked twice, confirming with the dialog's yes each time. sent
        // copies the counter for the lambda, and settle lets each reply and its toast land before
        // the next click.
        View first = row(list, 0);
        for (int removal = 1; removal <= 2; removal++) { // the second finds it already removed
            first.findViewById(R.id.mRemove).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            int sent = removal;
            waitFor(() -> requests("delete_save_job").size() == sent);
            settle();
        }
        assertEquals("Job is not saved", lastToast());
        // A removal starts SaveJobs again; following it reloads the list, which now holds only job
        // 132.
        SaveJobs reloaded = follow(SaveJobs.class);
        RecyclerView after = reloaded.findViewById(R.id.mResultDetail);
        waitFor(() -> rows(after) == 1);
        assertEquals("NTPC Result 2026", text(row(after, 0), R.id.mName));
    }

    @Test
    public void badRepliesCloseTheProgressDialogWithoutACrash() throws Exception {
        // An empty body is sent with length -1, meaning no body at all; the screen must still take
        // its progress dialog down.
        startServerReplying("");
        start(Home.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // Home's chain ends at its first link
        // An HTML page where JSON is expected must still leave SaveJobs with an adapter and no
        // rows.
        startServerReplying("<html>Service Unavailable</html>");
        RecyclerView saved = start(SaveJobs.class).findViewById(R.id.mResultDetail);
        waitFor(() -> saved.getAdapter() != null);
        assertEquals(0, rows(saved));
    }

    @Test
    public void adapterFiltersShowTheNoMatchViewOnlyForAnEmptyList() {
        // Each adapter starts with a null list. filter must hide the injected mNoMatch view for
        // one item and show it for none.
        List<RecyclerView.Adapter<?>> adapters = Arrays.asList(new CatogeryAdapter(app, null),
                new CatogeryAdapter2(app, null), new ResultAdapter(app, null), new TextAdapter(app, null), new PopularJobAdapter(app, null));
        for (RecyclerView.Adapter<?> adapter : adapters) {
            LinearLayout noMatch = new LinearLayout(app);
            ReflectionHelpers.setField(adapter, "mNoMatch", noMatch);
            ReflectionHelpers.callInstanceMethod(adapter, "filter", ClassParameter.from(ArrayList.class, new ArrayList<>(Arrays.asList(new Category()))));
            assertEquals(View.GONE, noMatch.getVisibility());
            ReflectionHelpers.callInstanceMethod(adapter, "filter", ClassParameter.from(ArrayList.class, new ArrayList<>()));
            assertEquals(View.VISIBLE, noMatch.getVisibility());
        }
    }

    @Test
    public void textAdapterRowOpensSliderDetailWithItsTitleAndFile() {
        // The User's email field holds the row's title and its file field holds the link. The row
        // shows the first, and SliderDetail receives both.
        User user = new User();
        user.setEmail("Bank PO notice");
        user.setFile("https://www.jobportal.example/files/po.pdf");
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new TextAdapter(app, new ArrayList<>(Arrays.asList(user))));
        View row = row(list, 0);
        assertEquals("Bank PO notice", text(row, R.id.mName));
        row.findViewById(R.id.mMainlay).performClick();
        SliderDetail detail = follow(SliderDetail.class);
        assertEquals("Bank PO notice", detail.getSupportActionBar().getTitle().toString());
        WebView web = detail.findViewById(R.id.mWebview);
        assertEquals("https://www.jobportal.example/files/po.pdf", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineScreensShowRetryAndSendNothing() {
        // A null active network puts every screen offline. Each listed screen's retry then starts
        // that same screen again.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        List<Class<? extends Activity>> screens = Arrays.asList(About.class, CategotyListDetails.class,
                LatestUpdateDetail.class, SaveJobs.class, SearchList.class, NotificatioActivity.class, SavedJobDetail.class);
        for (Class<? extends Activity> screen : screens) {
            start(screen).findViewById(R.id.mRetry).performClick();
            started(screen);
        }
        // CategoryList, given a stored category id, retries by going to Home instead.
        setPref("catogery_id", "1");
        start(CategoryList.class).findViewById(R.id.mRetry).performClick();
        started(Home.class);
        Home home = start(Home.class);
        // settle gives any request time to be logged, so the empty checks below show that nothing
        // was sent, not merely that nothing has been sent yet.
        settle();
        assertEquals(0, rows(home.findViewById(R.id.cat_list)));
        assertTrue(requests("category").isEmpty() && requests("about").isEmpty() && requests("save_job_list").isEmpty());
    }
}
