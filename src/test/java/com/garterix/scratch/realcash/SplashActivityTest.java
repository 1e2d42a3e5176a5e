/*
 * Robolectric tests of the splash screen: each test builds SplashActivity_sb, mostly through
 * launch(), then checks which activity it starts next and whether it finishes itself. setUp and
 * tearDown wrap every test in AppTestSupport's setUpDevice and settle calls, and the routing test
 * reuses one CounterPrefs, so each pass overwrites both flags before it builds a fresh splash.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garterix.scratch.realcash.ui.LanguageActivity_sb;
import com.garterix.scratch.realcash.ui.LoginActivity_sb;
import com.garterix.scratch.realcash.ui.MainActivity_sb;
import com.garterix.scratch.realcash.ui.MusicbitiMainactivity_sb;
import com.garterix.scratch.realcash.ui.SavedVideoPlayactivity_sb;
import com.garterix.scratch.realcash.ui.SkipActivity;
import com.garterix.scratch.realcash.ui.SpinbyEarnActivity_sb;
import com.garterix.scratch.realcash.ui.SplashActivity_sb;
import com.garterix.scratch.realcash.ui.Videoplaymusicactiivty_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launch and routing. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUpDevice();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private ActivityController<SplashActivity_sb> launch() {
        // The package's launcher intent is the one a home-screen tap sends, so the splash starts
        // as it would on a real launch.
        Intent launcher = AppTestSupport.app().getPackageManager().getLaunchIntentForPackage(AppTestSupport.app().getPackageName());
        // setup() takes the activity through create, start and resume, so anything the splash
        // schedules on start is already queued when this returns.
        return Robolectric.buildActivity(SplashActivity_sb.class, launcher).setup();
    }

    @Test
    public void routesByStoredFlagsAfterFourSeconds() {
        CounterPrefs prefs = new CounterPrefs(AppTestSupport.app());
        // Each row holds isLogin, islangSele and the expected screen: neither flag goes to
        // LanguageActivity_sb, only the language flag to LoginActivity_sb, and both flags to
        // MainActivity_sb.
        Object[][] routes = {{false, false, LanguageActivity_sb.class}, {false, true, LoginActivity_sb.class}, {true, true, MainActivity_sb.class}};
        for (Object[] route : routes) {
            prefs.putBoolean("isLogin", (Boolean) route[0]);
            prefs.putBoolean("islangSele", (Boolean) route[1]);
            SplashActivity_sb splash = launch().get();
            // The route is expected within 4000 ms of idle time.
            AppTestSupport.idleFor(4000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(((Class<?>) route[2]).getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void connectedVpnClosesTheApp() {
        AppTestSupport.setNetwork(true, true);
        ActivityController<SplashActivity_sb> controller = launch();
        SplashActivity_sb splash = controller.get();
        // Finishing is expected straight after setup, before any idle time passes.
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
        // 5000 ms is past the 4000 ms routing delay, so a route left pending after destroy would
        // show up in the next check.
        AppTestSupport.idleFor(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noVpnSetUpAtAllLeavesEveryScreenOpen() throws Exception {
        AppConstants.userDetails = AppTestSupport.signIn("Asha", "asha@example.com");
        AppTestSupport.removeVpnNetwork();
        Class<?>[] screens = {SplashActivity_sb.class, LoginActivity_sb.class, SkipActivity.class, MainActivity_sb.class,
                SpinbyEarnActivity_sb.class, MusicbitiMainactivity_sb.class, Videoplaymusicactiivty_sb.class, SavedVideoPlayactivity_sb.class};
        for (Class<?> screen : screens) {
            // Both extras go on every intent so that the player screens, which read a path, get
            // one.
            Intent intent = new Intent(AppTestSupport.app(), screen).putExtra("video", "/sdcard/a.mp4").putExtra("savedvideourl", "/sdcard/a.mp4");
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // The simple name is the failure message, so a failing check names the screen that
            // closed.
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
