/*
 * Serves as the process-wide application object. onCreate stores it as the singleton, then queues
 * a remote status request, starts the ads SDK, creates the app-open ad manager and builds the
 * Pinpoint push client. Network calls go through one lazily made Volley queue, and tags let them
 * be cancelled as a group. User settings live in one private preferences file, read and written
 * through getter and setter pairs that reopen it on each call and supply a fixed default. The push
 * path saves the device token and related flags as preferences.
 */
package com.app.app14f269771c01.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class AppController extends Application {

    /**
     * This is the default request tag used by both addToRequestQueue overloads, so
     * cancelPendingRequests(TAG) drops every request queued without an explicit tag.
     */
    private static final String TAG = AppController.class.getSimpleName();
    private RequestQueue mRequestQueue;
    private Typeface arialFont;
    private Typeface openSans;
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application object
     * has been created.
     */
    private static AppController mInstance;
    private Activity currentActivity;
    private static AppOpenManager appOpenManager;
    boolean gps_enabled = false;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The queue is created on first use from the application context, so it outlives any activity,
     * and every later call returns that same queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * A caller's own tag lets it cancel just its group of requests through cancelPendingRequests
     * without touching others.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This has to come before getstatus, which reaches the queue through getInstance().
        mInstance = this;
        MultiDex.install(this);

        // The request is only queued here, and Volley delivers its answer later on the main
        // thread, so the setup calls below run before any shutdown it may trigger.
        getstatus();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Initialize the AppOpenManager.
        appOpenManager = new AppOpenManager(this);
        // Builds the Pinpoint client and starts the asynchronous token fetch. The return value is
        // not kept because later callers get the same static instance.
        getPinpointManager(getApplicationContext());

    }


    public Typeface getArialFont() {
        return arialFont;
    }

    public Typeface getOpenSans() {
        return openSans;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Always uses the default tag, which matches the two-argument overload when it is given an
     * empty tag.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no request was ever queued, because the queue is still null then.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    // Remote status check; a status of 0 shuts the app down
    public void getstatus() {
        // Only a JSON body whose "status" reads as 0 ends the process. A missing or non-numeric
        // field throws JSONException, which is just printed, and network failures are only logged,
        // so in both cases the app keeps running.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://reports.example/androidreports/api_og.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        if (jobj.getInt("status") == 0) {
                            quit();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("dfsdf", "fsdf");
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("err", error.toString());

            }
        });
        // Calls through getInstance() rather than this; once onCreate has set the singleton, they
        // are the same object.
        getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Ends the whole process rather than finishing activities, so no activity teardown callbacks
     * run.
     */
    public void quit() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Each of these fields is reassigned from the same "my_apml" file on every access, so they all
     * hold one preferences object; the keys, not the fields, keep the settings apart.
     */
    SharedPreferences language, intro, islocation, cityname, unittype, distancemode, langid, priority, latitude, longitude, radius, isCurrentLoc, clatitude, clongitude, ccityname;

    public String getLanguage() {
        this.language = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Returns "" until setLanguage has stored a value.
        return this.language.getString("language", "");
    }

    public void setLanguage(String data) {
        this.language = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.language.edit();
        edit.putString("language", data);
        // commit blocks the calling thread until the write finishes and returns whether it
        // succeeded; that result is ignored here and in every setter below.
        edit.commit();
    }

    public String getIntro() {
        this.intro = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Kept as text ("false" until setIntro stores a string), not as a boolean.
        return this.intro.getString("intro", "false");
    }

    public void setIntro(String intro) {
        this.intro = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.intro.edit();
        edit.putString("intro", intro);
        edit.commit();
    }

    public Boolean getIsLocation() {
        this.islocation = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Defaults to false, unlike getIsCurrentLoc, which defaults to true.
        return this.islocation.getBoolean("islocation", false);
    }

    public void setIsLocation(boolean islocation) {
        this.islocation = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.islocation.edit();
        edit.putBoolean("islocation", islocation);
        edit.commit();
    }

    public double getLat() {
        this.latitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Coordinates are stored as float, so only about seven significant digits survive. For
        // example, 28.61393912 passed to setLat comes back close to 28.61394. Returns 0.0 when
        // unset.
        return this.latitude.getFloat("latitude", 0.0f);
    }

    public void setLat(double latitude) {
        this.latitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.latitude.edit();
        // The narrowing cast happens here, and getLat's widening back to double does not recover
        // the lost digits.
        edit.putFloat("latitude", (float) latitude);
        edit.commit();
    }

    public double getLongi() {
        this.longitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        return this.longitude.getFloat("longitude", 0.0f);
    }

    public void setLongi(double longitude) {
        this.longitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.longitude.edit();
        edit.putFloat("longitude", (float) longitude);
        edit.commit();
    }

    public double getRadius() {
        this.radius = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Falls back to 3000 until setRadius stores a value.
        return this.radius.getFloat("radius", 3000.0f);
    }

    public void setRadius(double radius) {
        this.radius = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.radius.edit();
        edit.putFloat("radius", (float) radius);
        edit.commit();
    }

    public String getCity() {
        this.cityname = getSharedPreferences("my_apml", MODE_PRIVATE);
        return this.cityname.getString("cityname", "");
    }

    public void setCity(String cityname) {
        this.cityname = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.cityname.edit();
        edit.putString("cityname", cityname);
        edit.commit();
    }

    public String getUnittype() {
        this.unittype = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Returns "metric" until a unit type has been stored.
        return this.unittype.getString("unittype", "metric");
    }

    public void setUnittype(String unittype) {
        this.unittype = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.unittype.edit();
        edit.putString("unittype", unittype);
        edit.commit();
    }

    public String getDistancemode() {
        this.distancemode = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Returns "driving" until a mode has been stored.
        return this.distancemode.getString("distancemode", "driving");
    }

    public void setDistancemode(String distancemode) {
        this.distancemode = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.distancemode.edit();
        edit.putString("distancemode", distancemode);
        edit.commit();
    }

    public String getLangId() {
        this.langid = getSharedPreferences("my_apml", MODE_PRIVATE);
        return this.langid.getString("langid", "");
    }

    public void setLangId(String langid) {
        this.langid = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.langid.edit();
        edit.putString("langid", langid);
        edit.commit();
    }

    public String getPriority() {
        this.priority = getSharedPreferences("my_apml", MODE_PRIVATE);
        return this.priority.getString("priority", "");
    }

    public void setPriority(String priority) {
        this.priority = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.priority.edit();
        edit.putString("priority", priority);
        edit.commit();
    }

    public Boolean getIsCurrentLoc() {
        this.isCurrentLoc = getSharedPreferences("my_apml", MODE_PRIVATE);
        // The stored key is "iscloc", not the field name, and it defaults to true on a fresh
        // install.
        return this.isCurrentLoc.getBoolean("iscloc", true);
    }

    public void setIsCurrentLoc(boolean iscloc) {
        this.isCurrentLoc = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.isCurrentLoc.edit();
        edit.putBoolean("iscloc", iscloc);
        edit.commit();
    }

    public double getcLat() {
        this.clatitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        // Uses the same float narrowing and 0.0 default as getLat, under separate "c" keys so both
        // coordinate pairs can coexist.
        return this.clatitude.getFloat("clatitude", 0.0f);
    }

    public void setcLat(double clatitude) {
        this.clatitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.clatitude.edit();
        edit.putFloat("clatitude", (float) clatitude);
        edit.commit();
    }

    public double getcLongi() {
        this.clongitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        return this.clongitude.getFloat("clongitude", 0.0f);
    }

    public void setcLongi(double clongitude) {
        this.clongitude = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.clongitude.edit();
        edit.putFloat("clongitude", (float) clongitude);
        edit.commit();
    }

    public String getcCity() {
        this.ccityname = getSharedPreferences("my_apml", MODE_PRIVATE);
        return this.ccityname.getString("ccityname", "");
    }

    public void setcCity(String ccityname) {
        this.ccityname = getSharedPreferences("my_apml", MODE_PRIVATE);
        SharedPreferences.Editor edit = this.ccityname.edit();
        edit.putString("ccityname", ccityname);
        edit.commit();
    }



    /**
     * Static, so one manager is shared across the process; it is assigned only inside
     * getPinpointManager.
     */
    private static PinpointManager pinpointManager;

    public static PinpointManager getPinpointManager(final Context applicationContext) {
        // Only the first call builds the client and fetches a token. Later calls return the
        // existing manager without registering again.
        if (pinpointManager == null) {
            final AWSConfiguration awsConfig = new AWSConfiguration(applicationContext);
            // Initialization reports back through this callback later, and both outcomes are only
            // logged. The Pinpoint configuration below is built right away without waiting for it.
            AWSMobileClient.getInstance().initialize(applicationContext, awsConfig, new Callback<UserStateDetails>() {
                @Override
                public void onResult(UserStateDetails userStateDetails) {
                    Log.e("My_TOKEN 1", "User State: " + userStateDetails.getDetails());
                }

                @Override
                public void onError(Exception e) {
                    Log.e("My_TOKEN 3", "Initialization error.", e);
                }
            });
            PinpointConfiguration pinpointConfig = new PinpointConfiguration(
                    applicationContext,
                    AWSMobileClient.getInstance(),
                    awsConfig
            );

            // The field is assigned before this method returns, and so before the token listener
            // can run, which is why the listener can use the static field.
            pinpointManager = new PinpointManager(pinpointConfig);

            // The token arrives asynchronously; only on success is it registered, saved with
            // "token_insert" "false" (Home then sends it once), and "update" set to "true", which
            // UpdateLay resets to "false".
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            // Register the token with Pinpoint and store it
                            pinpointManager.getNotificationClient().registerDeviceToken(token);
                            // Fetched only to log the endpoint id below.
                            final TargetingClient mTargetingClient = pinpointManager.getTargetingClient();
                            UtilMethods.savePreference(applicationContext, "token", token);
                            UtilMethods.savePreference(applicationContext, "token_insert", "false");
                            UtilMethods.savePreference(applicationContext, "update", "true");

                            // Topic subscription happens only on the success path, together with
                            // saving the token.
                            FirebaseMessaging.getInstance().subscribeToTopic("SarkariNews");
                            Log.e("My_TOKEN 23= = == = = =", ".." + mTargetingClient.currentEndpoint().getEndpointId());
                        }
                    });
        }
        // The manager returned may still have its token fetch pending.
        return pinpointManager;
    }

}
