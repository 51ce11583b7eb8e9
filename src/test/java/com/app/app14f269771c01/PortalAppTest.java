package com.app.app14f269771c01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.app14f269771c01.adapter.AppController;
import com.app.app14f269771c01.adapter.UtilMethods;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the stub server (stubs/portal_server.py with
 * stubs/portal.json), started for each test on the port and key that the build gives native-lib.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalAppTest {
    protected Application app;
    private Process server;
    private HttpServer fixedServer;
    private final List<JSONObject> requests = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        startServer(Paths.get("stubs/portal.json"));
        idle(); // AppController's token arrives through the main looper
    }

    /** Starts the server on a copy of the shipped data with one text replaced. */
    protected void startServerWithData(String text, String replacement) throws Exception {
        Path data = Files.createTempFile("portal", ".json");
        Files.writeString(data, Files.readString(Paths.get("stubs/portal.json")).replace(text, replacement));
        startServer(data);
    }

    /** Replaces the stub server with one that answers every request with this body. */
    protected void startServerReplying(String body) throws Exception {
        stopServer();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        fixedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("portal.port")), 0);
        fixedServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixedServer.start();
    }

    private void startServer(Path data) throws Exception {
        stopServer();
        server = new ProcessBuilder("python3", "stubs/portal_server.py", "--port", System.getProperty("portal.port"),
                "--key", System.getProperty("portal.api.key"), "--data", data.toString()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String first = out.readLine();
        if (first == null || !first.startsWith("listening")) fail("stub server did not start: " + first);
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    if (line.startsWith("request ")) synchronized (requests) { requests.add(new JSONObject(line.substring(8))); }
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    @After
    public void stopApp() throws Exception {
        settle(); // no reply of this test reaches the next one
        stopServer();
        // A new test is a new process for the app: its Pinpoint manager and token are made again.
        Field pinpoint = AppController.class.getDeclaredField("pinpointManager");
        pinpoint.setAccessible(true);
        pinpoint.set(null, null);
    }

    private void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
        if (fixedServer != null) {
            fixedServer.stop(0);
            fixedServer = null;
        }
    }

    /** The forms the server received with this action, oldest first. */
    protected List<JSONObject> requests(String action) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (requests) {
            for (JSONObject r : requests) if (r.optString("action").equals(action)) found.add(r);
        }
        return found;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Runs the main looper until the condition holds (Volley replies arrive through it). */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) return;
            sleep(20);
        }
        fail("timed out");
    }

    /** Runs the main looper until no request has reached the server for half a second. */
    protected void settle() {
        int seen = -1;
        for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 500; sleep(20)) {
            idle();
            int now;
            synchronized (requests) { now = requests.size(); }
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
        }
        idle();
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity the app started last, which must be of the given class. */
    protected Intent started(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity the app started last, as Android would. */
    protected <T extends Activity> T follow(Class<T> expected) {
        return start(expected, started(expected));
    }

    protected void noActivityStarted() {
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    protected String pref(String key) {
        return UtilMethods.getPreferenceString(app, key);
    }

    protected void setPref(String key, String value) {
        UtilMethods.savePreference(app, key, value);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The HTML that the detail screen's WebView was given, once its reply has arrived. */
    protected String loadedHtml(Activity detail) {
        WebView web = detail.findViewById(R.id.mWebview);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The text that a Share button sent through the chooser. */
    protected String sharedText() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Creates and binds the row at the position as the RecyclerView would. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
