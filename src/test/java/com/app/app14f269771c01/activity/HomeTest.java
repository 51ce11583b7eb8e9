package com.app.app14f269771c01.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.app14f269771c01.PortalAppTest;
import com.app.app14f269771c01.R;

import org.junit.Test;

public class HomeTest extends PortalAppTest {

    @Test
    public void launcherStartShowsTheServersSections() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Home home = start(Home.class, launch);
        RecyclerView admission = home.findViewById(R.id.admission_job);
        waitFor(() -> rows(admission) > 0);
        settle();

        assertEquals("Sarkari Result", home.getSupportActionBar().getTitle().toString());
        RecyclerView tiles = home.findViewById(R.id.cat_list);
        assertEquals(6, rows(tiles));
        assertEquals("Latest Jobs", text(row(tiles, 0), R.id.mName));
        RecyclerView tiles2 = home.findViewById(R.id.cat_update_list);
        assertEquals(3, rows(tiles2));
        assertEquals("Railway Jobs", text(row(tiles2, 1), R.id.mName));
        RecyclerView results = home.findViewById(R.id.result_list);
        assertEquals("NTPC Result 2026", text(row(results, 0), R.id.mName));
        assertEquals(5, rows(home.findViewById(R.id.latest_job)));
        assertEquals(5, rows(home.findViewById(R.id.admit_list)));
        assertEquals(5, rows(admission));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.mViewPager)).getAdapter().getCount());
        assertEquals(1, requests("getversion").size());
        noActivityStarted(); // same version: no UpdateLay
    }
}
