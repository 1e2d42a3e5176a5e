/*
 * Gives each test a fresh backend server and device state, plus helpers that drive and inspect the
 * app under Robolectric. setUpDevice must run first, since signIn reads the backend it starts.
 * Tests then build screens, advance the main looper with idleFor, waitFor or settle, and read back
 * toasts, dialogs and started activities or services. The static backend field and the static app
 * state reset here are shared by every test in the process.
 */
package com.garterix.scratch.realcash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.internal.FacebookInitProvider;
import com.garterix.scratch.realcash.utils.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.utils.CounterPrefs;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part for the tests: the backend stand-in on 127.0.0.1, the database stand-in pointed
 * at it, a phone's network state (connected, VPN off) and waits for background work.
 */
public final class AppTestSupport {

    /**
     * Only one backend lives at a time; setUpDevice stops the old one before starting the next.
     */
    private static BackendServer backend;

    private AppTestSupport() {
    }

    /** A fresh backend and a plain device; call from @Before. */
    public static BackendServer setUpDevice() throws IOException {
        if (backend != null) backend.stop();
        // The backend is started with port 0, so its real address is known only through
        // databaseUrl() and url(), which is why every URL below is built from them.
        backend = BackendServer.start(0);
        // The property is set before any screen is built, so the database URL is already in place
        // when the app starts.
        System.setProperty("firebase.database.url", backend.databaseUrl());
        // These static values persist between tests in one process, so they are reset here: ads
        // fill, and there is no signed-in user.
        AudienceNetworkAds.fill = true;
        AppConstants.userDetails = null;
        // Each test starts connected, with the VPN off.
        setNetwork(true, false);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // ButterKnife re-enables clicks with a message that the host drops when a test ends, and
        // FileProvider keeps the roots of the previous test's storage.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The flag is static, hence the null receiver. If either field is not found, setup
            // fails with an AssertionError.
            enabled.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Network up or down, VPN connected or not. */
    public static void setNetwork(boolean connected, boolean vpn) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected installs a Wi-Fi network as the active one; disconnected leaves no active
        // network, which ConnectionDetector.isConnected reads as false.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The VPN entry is always present and only its state changes; removeVpnNetwork covers the
        // case where it is absent.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                vpn ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true,
                vpn ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** A phone with no VPN set up at all: the host has no network info for the VPN type. */
    public static void removeVpnNetwork() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // null differs from a disconnected entry: a lookup for the VPN type then returns nothing
        // at all.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
    }

    /** Runs the main looper (10 ms of its clock a turn) until the condition holds, giving background threads time. */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, independent of the looper clock that idleFor
        // advances.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            // Each turn runs main-looper messages due within the next 10 ms, then sleeps 20 ms so
            // background threads can post their results; a result posted during the sleep runs on
            // the next turn.
            idleFor(10);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets this test's background work deliver before the host drops its looper; call from @After. */
    public static void settle() {
        // Ten turns give 100 ms of looper clock and at least 200 ms of real time.
        for (int i = 0; i < 10; i++) {
            idleFor(10);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        // Messages on the main looper run only as far as this advances its clock: idleFor(500)
        // runs the messages due within the next 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Signs the user in on the backend and stores the session as the login screen does. */
    public static UserResponse signIn(String name, String email) throws IOException {
        // setDoOutput makes the request a POST with the form body below. An error status makes
        // getInputStream throw IOException, which reaches the caller.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/api/social_login.php").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("name=" + name + "&email=" + email).getBytes(StandardCharsets.UTF_8));
        // The raw JSON is stored as "userdetails", and the same text is parsed with Gson for the
        // caller.
        String json = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        CounterPrefs prefs = new CounterPrefs(app());
        prefs.putString("userdetails", json);
        prefs.putBoolean("isLogin", true);
        prefs.putBoolean("islangSele", true);
        prefs.putBoolean(AppConstants.PRIVACY_ACCEPTED, true);
        // The base URL is stored both in preferences and in AppConstants, so code reading either
        // one reaches this backend.
        prefs.putString("baseurl", backend.url() + "/api/");
        AppConstants.baseUrl = backend.url() + "/api/";
        return new Gson().fromJson(json, UserResponse.class);
    }

    /** The showing dialog that holds the given view, or null. */
    public static Dialog shownDialogWith(int viewId) {
        // getShownDialogs also returns dialogs that were shown earlier and later dismissed, so
        // isShowing filters them out; the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    /** Marks the service as running, as the host does for a started service. */
    public static void setRunning(Class<?> service) {
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app(), service);
        // This replaces the whole list of running services, so only the last service passed is
        // reported as running.
        shadowOf(manager).setServices(Collections.singletonList(info));
    }

    /** The intent that started the given service of the app, or null. */
    public static Intent startedService(Activity activity, Class<?> service) {
        // Each call consumes started services from the queue and discards those of other classes,
        // so a later call cannot see them.
        for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(service.getName())) return started;
        }
        return null;
    }

    /** The text of the latest toast. */
    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text that a TextView shows. */
    public static String text(View view) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /** Starts the activity the given one started last, as the host would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The started intent is consumed here, so a second follow needs a newer start. A missing
        // or different activity fails the test, with the intent shown in the message.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        // setup runs create, start and resume, bringing the activity to the visible state before
        // it is returned.
        return controller.setup().get();
    }
}
