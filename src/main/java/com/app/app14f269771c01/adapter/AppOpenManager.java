package com.app.app14f269771c01.adapter;

import android.app.Application;

/**
 * App-open ad manager. The app has no app-open ad unit, and with Constants.SHOW_ADVERTISEMENT
 * false it shows no ad.
 */
public class AppOpenManager {

    public AppOpenManager(Application myApplication) {
    }
}
