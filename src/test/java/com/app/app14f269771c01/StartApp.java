/*
 * Starts the manifest's launcher activity and waits until a getversion request has been recorded.
 * It then prints the Home screen's title, day and date, and the text of each slider page. It also
 * prints every row of each RecyclerView, under its header.
 */
package com.app.app14f269771c01;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): the stub server on stubs/portal.json,
 * then the manifest's launcher activity under Robolectric; prints what Home shows once its requests
 * have finished. The test run leaves it out.
 */
public class StartApp extends PortalAppTest {

    @Test
    public void startTheLauncherActivity() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the activity class only as a string, so it is loaded by
        // reflection; asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity home = (AppCompatActivity) start(launcher, launch);
        // Views are read only once a getversion request has been recorded.
        waitFor(() -> !requests("getversion").isEmpty());
        settle();
        System.out.println("\n" + home.getSupportActionBar().getTitle() + " | " + text(home, R.id.mDay) + " | " + text(home, R.id.mDateTxt));
        print("Categories", home.findViewById(R.id.cat_list));
        print("More categories", home.findViewById(R.id.cat_update_list));
        ViewPager slider = home.findViewById(R.id.mViewPager);
        System.out.println("Slider:");
        for (int i = 0; i < slider.getAdapter().getCount(); i++) {
            // instantiateItem builds the view for page i, so its textView text can be read.
            System.out.println("  " + text((View) slider.getAdapter().instantiateItem(slider, i), R.id.textView));
        }
        // Pairs of ids: a header TextView, then the list it titles; the loop steps by two, so the
        // length must stay even.
        int[] lists = {R.id.tt, R.id.result_list, R.id.mLatestTxt, R.id.latest_job, R.id.mAdmitTxt, R.id.admit_list, R.id.mAdmiTxt, R.id.admission_job};
        for (int i = 0; i < lists.length; i += 2) {
            print(text(home, lists[i]), home.findViewById(lists[i + 1]));
        }
    }

    private static void print(String header, RecyclerView list) {
        System.out.println(header + ":");
        for (int i = 0; i < rows(list); i++) {
            System.out.println("  " + text(row(list, i), R.id.mName));
        }
    }
}
