/*
 * Robolectric tests that start the category, detail and search screens with preferences set
 * through PortalAppTest helpers, wait for their replies and check three things: what the screens
 * show, which requests they sent and which screen each tap or back opens. requests(action) lists
 * the requests sent for one action, in order.
 */
package com.app.app14f269771c01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.app14f269771c01.activity.Home;
import com.app.app14f269771c01.activity.SearchList;
import com.app.app14f269771c01.adapter.Category;
import com.app.app14f269771c01.catdetail.CategoryList;
import com.app.app14f269771c01.catdetail.CategotyListDetails;
import com.app.app14f269771c01.catdetail.LatestUpdateDetail;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class CategoryTest extends PortalAppTest {

    /**
     * Sets the two preferences that CategoryList reads, starts it and waits until the RecyclerView
     * holds expectedRows rows, the size of the first page returned.
     */
    private RecyclerView openCategory(String id, int expectedRows) {
        setPref("catogery_id", id);
        setPref("catogery_name", "Jobs " + id);
        CategoryList list = start(CategoryList.class);
        RecyclerView rows = list.findViewById(R.id.mResultDetail);
        waitFor(() -> rows(rows) == expectedRows);
        return rows;
    }

    private void scrollToBottom(RecyclerView rows) {
        // The RecyclerView sits two levels inside a NestedScrollView. The wait makes sure the
        // content is taller than the viewport, because a shorter page cannot scroll.
        NestedScrollView page = (NestedScrollView) rows.getParent().getParent();
        waitFor(() -> page.getChildAt(0).getHeight() > page.getHeight());
        // Scrolling by the full content height reaches the bottom, the point at which the list
        // asks for its next page.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        // what the next drawn frame does after a scroll, here twice before the page arrives
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void categoryListShowsItsRowsPageByPageAndOpensARow() throws Exception {
        // Pages hold up to ten rows: 10, then 20, then 26 once a six-row third page arrives. The
        // fourth request adds nothing, and later scrolls send no fifth request.
        RecyclerView rows = openCategory("1", 10);
        assertEquals("Jobs 1", ((CategoryList) rows.getContext()).getSupportActionBar().getTitle().toString());
        View newest = row(rows, 0);
        assertEquals("DSSSB Recruitment 2026 Online Form for Post 26", text(newest, R.id.mName));
        assertEquals("DSSSB", text(newest, R.id.mLocation));
        // The first row has no date, so its date field shows the placeholder text.
        assertEquals("No Date Added", text(newest, R.id.mDate));
        assertEquals("14-Jun-2027", text(row(rows, 1), R.id.mDate));

        scrollToBottom(rows);
        waitFor(() -> rows(rows) == 20);
        settle();
        assertEquals(2, requests("cat_list_data").size());
        // The second page is requested with position "2".
        assertEquals("2", requests("cat_list_data").get(1).getString("position"));
        scrollToBottom(rows);
        waitFor(() -> rows(rows) == 26);
        scrollToBottom(rows);
        waitFor(() -> requests("cat_list_data").size() == 4); // past the last page: nothing more
        settle();
        assertEquals(26, rows(rows));
        scrollToBottom(rows);
        settle();
        assertEquals(4, requests("cat_list_data").size());

        // Tapping the first row stores its id, and its location label as cat_type, which the
        // detail screen then uses as its title.
        newest.findViewById(R.id.mMainlay).performClick();
        started(CategotyListDetails.class);
        assertEquals("126", pref("cat_id"));
        assertEquals("DSSSB", pref("cat_type"));
        ((CategoryList) rows.getContext()).onBackPressed();
        started(Home.class);
    }

    @Test
    public void categoriesAboveTenAreListedThroughTheSecondAction() {
        // For category 11 the list uses the "cat_list_data2" action and never "cat_list_data".
        openCategory("11", 3);
        assertEquals(1, requests("cat_list_data2").size());
        assertTrue(requests("cat_list_data").isEmpty());
    }

    @Test
    public void categoryDetailShowsTheItemSavesItOnceAndSharesItsFile() {
        setPref("cat_id", "125");
        setPref("catogery_id", "1");
        setPref("cat_type", "Navy");
        CategotyListDetails detail = start(CategotyListDetails.class);
        assertTrue(loadedHtml(detail).contains("<h3>Navy Recruitment 2026 Online Form for Post 25</h3>"));
        assertEquals("Navy", detail.getSupportActionBar().getTitle().toString());

        // The first tap saves the job and shows a dialog whose OK closes it; the second tap only
        // shows a toast that the job is already saved.
        detail.findViewById(R.id.fabSave).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mOK) != null);
        Dialog saved = ShadowDialog.getLatestDialog();
        saved.findViewById(R.id.mOK).performClick();
        assertTrue(!saved.isShowing());
        detail.findViewById(R.id.fabSave).performClick();
        waitFor(() -> "Job already saved".equals(lastToast()));
        // The second save_job request carries the device id as imei_no.
        assertEquals("device-1", requests("save_job").get(1).optString("imei_no"));

        detail.findViewById(R.id.fabShare).performClick();
        assertEquals("https://www.jobportal.example/files/125.pdf", sharedText());
        // Back from this detail returns to the category list, whereas the latest-update detail
        // returns to Home.
        detail.onBackPressed();
        started(CategoryList.class);
    }

    @Test
    public void latestUpdateDetailShowsTheItemSavesItAndSharesItsFile() {
        setPref("cat_id", "132");
        setPref("catogery_id", "2");
        setPref("cat_type", "NTPC Result 2026");
        LatestUpdateDetail detail = start(LatestUpdateDetail.class);
        assertTrue(loadedHtml(detail).contains("<h3>NTPC Result 2026</h3>"));
        detail.findViewById(R.id.fabSave).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mOK) != null);
        detail.findViewById(R.id.fabShare).performClick();
        assertEquals("https://www.jobportal.example/files/132.pdf", sharedText());
        detail.onBackPressed();
        started(Home.class);
    }

    @Test
    public void searchOffersItemsByTheStartOfTheirNameAndOpensThePickedOne() {
        SearchList search = start(SearchList.class);
        AutoCompleteTextView box = search.findViewById(R.id.mSearch);
        waitFor(() -> box.getAdapter() != null);
        // Mixed case still matches the two items whose names start with those letters, in the
        // order checked below.
        box.setText("sSc");
        ListAdapter offered = box.getAdapter();
        waitFor(() -> offered.getCount() == 2);
        assertEquals("SSC Bank Recruitment 2026", ((Category) offered.getItem(0)).getName());
        assertEquals("SSC Recruitment 2026 Online Form for Post 20", ((Category) offered.getItem(1)).getName());
        Filter filter = ((Filterable) offered).getFilter();
        // performFiltering is protected, so the test calls it through ReflectionHelpers, once with
        // a query that matches and once with one that matches nothing.
        Object ssc = ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "ssc"));
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "zz"));
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(ssc, "values")).size()); // a later pass leaves it as it was

        // Position 0 of the filtered list is the first match, so the detail must show that item's
        // heading.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        CategotyListDetails detail = follow(CategotyListDetails.class);
        assertTrue(loadedHtml(detail).contains("<h3>SSC Bank Recruitment 2026</h3>"));
        // Back from a detail opened by search returns to SearchList, and back from the search goes
        // to Home.
        detail.onBackPressed();
        started(SearchList.class);
        search.onBackPressed();
        started(Home.class);
    }
}
