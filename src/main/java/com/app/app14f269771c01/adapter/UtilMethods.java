package com.app.app14f269771c01.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check, the string preferences that screens hand values through, and the
 * full-screen ad hook.
 */
public class UtilMethods {

    private static final String PREFERENCES = "my_apml";

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Returns "" for a key that was never saved.
     */
    public static String getPreferenceString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The app has no full-screen ad unit of its own, and with Constants.SHOW_ADVERTISEMENT false
     * no ad is shown at all.
     */
    public static void ShowFullscreenAd(Activity activity) {
    }
}
