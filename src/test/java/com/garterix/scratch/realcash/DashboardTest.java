/*
 * Drives the signed-in dashboard under Robolectric and checks the coin refresh, the one-time start
 * reward, the blocked and unknown user exits, the menu grid, the drawer links, storage
 * permissions, the language reload, back-press exit and the daily reminder alarm. Each test signs
 * a user in first, and most then go through openDashboard, which plants a stale coin value so the
 * test can tell when the server's user details have replaced the stored ones. Static AppConstants
 * fields outlive a single test, so setUp clears privacyPolicyUrl and openDashboard waits for it to
 * be set again. AppTestSupport.settle runs after every test.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterix.scratch.realcash.ui.Albumactivity_music_sb;
import com.garterix.scratch.realcash.ui.AppEarnActivity_sb;
import com.garterix.scratch.realcash.ui.DailyRewardActivity_sb;
import com.garterix.scratch.realcash.ui.GiftCardActivity_sb;
import com.garterix.scratch.realcash.ui.HistoryActivity_sb;
import com.garterix.scratch.realcash.ui.LanguageActivity_sb;
import com.garterix.scratch.realcash.ui.LeaderBoardActivity_sb;
import com.garterix.scratch.realcash.ui.LoginActivity_sb;
import com.garterix.scratch.realcash.ui.MainActivity_sb;
import com.garterix.scratch.realcash.ui.MusicbitiMainactivity_sb;
import com.garterix.scratch.realcash.ui.PlayandEarnActivity_sb;
import com.garterix.scratch.realcash.ui.PurchaseActivity_sb;
import com.garterix.scratch.realcash.ui.RedeemActivity_sb;
import com.garterix.scratch.realcash.ui.ReferandEarnActivity_sb;
import com.garterix.scratch.realcash.ui.SettingActivity_sb;
import com.garterix.scratch.realcash.ui.SpinbyEarnActivity_sb;
import com.garterix.scratch.realcash.ui.SupportActivity_sb;
import com.garterix.scratch.realcash.ui.WebUrlActivity_sb;
import com.garterix.scratch.realcash.utils.AlarmReceivervideoVideo;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.AppHelper;
import com.garterix.scratch.realcash.utils.CounterPrefs;
import com.garterix.scratch.realcash.utils.ReminderPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The dashboard, its grid, its drawer and the daily reminder; the language screen from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.setUpDevice();
        // privacyPolicyUrl is static and keeps its value between tests; nulling it here means
        // openDashboard's wait can only pass once this test's own dashboard has loaded it.
        AppConstants.privacyPolicyUrl = null;
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private MainActivity_sb openDashboard() {
        // A stale coin count in the stored user shows when getUserDetails has refreshed it.
        CounterPrefs prefs = new CounterPrefs(AppTestSupport.app());
        // Only the first coins field is rewritten, through a regex, to -1, so any other shown
        // value proves the stored copy was replaced.
        prefs.putString("userdetails", prefs.getString("userdetails").replaceFirst("\"coins\":\\d+", "\"coins\":-1"));
        // setup() takes the activity through create, start and resume, so its loading has already
        // begun before the wait below.
        MainActivity_sb main = Robolectric.buildActivity(MainActivity_sb.class).setup().get();
        // Two signals are awaited together: privacyPolicyUrl set again and the coin text no longer
        // -1; either one alone could pass while the other load is still pending.
        AppTestSupport.waitFor(() -> AppConstants.privacyPolicyUrl != null && !"-1".equals(text(main, R.id.txt_coin)));
        return main;
    }

    private static String text(Activity activity, int id) {
        return AppTestSupport.text(activity.findViewById(id));
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start
        // and a later call sees the next one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A null result means nothing was started, which tests use to assert that navigation has
        // not happened yet.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void clickMenu(MainActivity_sb main, int position) {
        // Resetting MENU_CLICK_COUNT to 0 keeps the count away from five, where
        // clickAtCountFiveGoesThroughAnAdFirst shows the click takes a delayed path, so the target
        // here starts at once.
        new CounterPrefs(main).setCount(AppConstants.MENU_CLICK_COUNT, 0);
        RecyclerView grid = main.findViewById(R.id.rv_menu);
        // Scrolling and idling 100 ms lets off-screen positions get bound;
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        grid.scrollToPosition(position);
        AppTestSupport.idleFor(100);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void newUserSeesCoinsAndClaimsTheStartRewardOnce() throws Exception {
        AppTestSupport.signIn("Nita", "nita@example.com");
        MainActivity_sb main = openDashboard();
        assertEquals("Nita", text(main, R.id.txt_username));
        // The start-reward dialog is found by its txt_notnow view; its txt_info joins the youwon
        // string with " 50 token..!!!".
        Dialog reward = AppTestSupport.shownDialogWith(R.id.txt_notnow);
        assertNotNull(reward);
        assertEquals(main.getString(R.string.youwon) + " 50 token..!!!", ((TextView) reward.findViewById(R.id.txt_info)).getText().toString());

        // Claiming through txt_more turns the coin text into 50, shows the success toast and puts
        // the start-reward label in column 2 of the newest history row.
        reward.findViewById(R.id.txt_more).performClick();
        AppTestSupport.waitFor(() -> "50".equals(text(main, R.id.txt_coin)));
        assertEquals(main.getString(R.string.coin_successfully_added), AppTestSupport.latestToast());
        assertEquals(main.getString(R.string.mainActiivty_startReward), new AppHelper(main).getHistory().get(0)[2]);

        // Resetting the shadow's dialog record means the final null check only sees dialogs from
        // the second dashboard, so it proves the reward is not offered twice.
        ShadowDialog.reset();
        MainActivity_sb again = openDashboard();
        assertEquals("0.5", text(again, R.id.txt_spin));
        assertNull(AppTestSupport.shownDialogWith(R.id.txt_notnow));
    }

    @Test
    public void unknownUserIsLoggedOutAndBlockedUserGetsTheBlockedDialog() throws Exception {
        AppTestSupport.signIn("Bob", "blocked@example.com");
        // The stored user is not blocked yet: the server's answer is what counts.
        CounterPrefs prefs = new CounterPrefs(AppTestSupport.app());
        prefs.putString("userdetails", prefs.getString("userdetails").replace("\"blockStatus\":\"1\"", "\"blockStatus\":\"0\""));
        MainActivity_sb main = Robolectric.buildActivity(MainActivity_sb.class).setup().get();
        // The block dialog is recognised by its txt_more view; clicking it must start login and
        // clear isLogin.
        AppTestSupport.waitFor(() -> AppTestSupport.shownDialogWith(R.id.txt_more) != null);
        AppTestSupport.shownDialogWith(R.id.txt_more).findViewById(R.id.txt_more).performClick();
        assertEquals(LoginActivity_sb.class.getName(), started(main));
        assertFalse(prefs.getBoolean("isLogin"));

        // Changing the stored userId and restoring isLogin tests the other path, where the
        // dashboard goes to login without showing a dialog.
        prefs.putString("userdetails", prefs.getString("userdetails").replace("\"userId\":\"5\"", "\"userId\":\"999\""));
        prefs.putBoolean("isLogin", true);
        MainActivity_sb unknown = Robolectric.buildActivity(MainActivity_sb.class).setup().get();
        // peekNextStartedActivity looks without consuming, so started() on the next line still
        // finds the same intent.
        AppTestSupport.waitFor(() -> shadowOf(unknown).peekNextStartedActivity() != null);
        assertEquals(LoginActivity_sb.class.getName(), started(unknown));
        assertFalse(prefs.getBoolean("isLogin"));
    }

    @Test
    public void noNetworkShowsTheRetryViewThatReloads() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        // The network is switched off before the activity is built, so its very first load takes
        // the no-internet branch.
        AppTestSupport.setNetwork(false, false);
        MainActivity_sb main = Robolectric.buildActivity(MainActivity_sb.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_internet).getVisibility());
        AppTestSupport.setNetwork(true, false);
        // After the retry control is clicked ll_data shows at once, while txt_spin only fills in
        // once the reload answers, hence the wait for 9.0.
        main.findViewById(R.id.txt_network).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_data).getVisibility());
        AppTestSupport.waitFor(() -> "9.0".equals(text(main, R.id.txt_spin)));
    }

    @Test
    public void gridEntriesShowLimitsAndOpenTheirScreens() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        MainActivity_sb main = openDashboard();
        RecyclerView grid = main.findViewById(R.id.rv_menu);
        // Twelve entries; entry 0 shows a limit badge of 5 while entry 4 hides its badge.
        assertEquals(12, grid.getAdapter().getItemCount());
        TextView limit = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_limit);
        assertEquals(View.VISIBLE, limit.getVisibility());
        assertEquals("5", limit.getText().toString());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.txt_limit).getVisibility());

        // Indexed by adapter position; positions 6 and 7 are null because they show a confirmation
        // dialog first and are checked separately below.
        Class<?>[] targets = {SpinbyEarnActivity_sb.class, GiftCardActivity_sb.class, MusicbitiMainactivity_sb.class, PlayandEarnActivity_sb.class,
                AppEarnActivity_sb.class, ReferandEarnActivity_sb.class, null, null, DailyRewardActivity_sb.class, HistoryActivity_sb.class,
                PurchaseActivity_sb.class, WebUrlActivity_sb.class};
        for (int position = 0; position < targets.length; position++) {
            clickMenu(main, position);
            if (targets[position] != null) assertEquals(targets[position].getName(), started(main));
        }
        clickMenu(main, 6);
        // Accepting the dialog from position 6 opens the redeem screen; position 7 repeats the
        // pattern for the leaderboard.
        AppTestSupport.shownDialogWith(R.id.txt_accept).findViewById(R.id.txt_accept).performClick();
        assertEquals(RedeemActivity_sb.class.getName(), started(main));
        clickMenu(main, 7);
        AppTestSupport.shownDialogWith(R.id.txt_accept).findViewById(R.id.txt_accept).performClick();
        assertEquals(LeaderBoardActivity_sb.class.getName(), started(main));
    }

    @Test
    public void clickAtCountFiveGoesThroughAnAdFirst() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        MainActivity_sb main = openDashboard();
        CounterPrefs prefs = new CounterPrefs(main);
        // With the count preset to 5, the click starts nothing at first; after about a second of
        // idle the spin screen opens and the count reads 2.
        prefs.setCount(AppConstants.MENU_CLICK_COUNT, 5);
        ((RecyclerView) main.findViewById(R.id.rv_menu)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(started(main));
        AppTestSupport.idleFor(1000);
        assertEquals(SpinbyEarnActivity_sb.class.getName(), started(main));
        assertEquals(2, prefs.getCount(AppConstants.MENU_CLICK_COUNT));
    }

    @Test
    public void drawerLinksOpenTheirScreens() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        MainActivity_sb main = openDashboard();
        // Pairs of drawer view id and the screen that view must start; the loop idles 100 ms after
        // each click before trying the next.
        Object[][] links = {{R.id.img_support, SupportActivity_sb.class}, {R.id.ll_help, SupportActivity_sb.class},
                {R.id.txt_dailyReward, DailyRewardActivity_sb.class}, {R.id.ll_setting, SettingActivity_sb.class}};
        for (Object[] link : links) {
            main.findViewById((Integer) link[0]).performClick();
            assertEquals(((Class<?>) link[1]).getName(), started(main));
            AppTestSupport.idleFor(100);
        }
        main.findViewById(R.id.ll_rates).performClick();
        // The rate link starts a view intent whose data is the store page built from this app's
        // package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        AppTestSupport.idleFor(100);
        main.findViewById(R.id.ll_leaderboard).performClick();
        // The leaderboard link shows a dialog, found by txt_decline, instead of starting a screen.
        assertNotNull(AppTestSupport.shownDialogWith(R.id.txt_decline));
        AppTestSupport.idleFor(100);
        // Logout both starts login and clears the stored isLogin flag.
        main.findViewById(R.id.ll_logout).performClick();
        assertEquals(LoginActivity_sb.class.getName(), started(main));
        assertFalse(new CounterPrefs(main).getBoolean("isLogin"));
    }

    @Test
    public void shareAndDownloadNeedTheStoragePermission() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        MainActivity_sb main = openDashboard();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        main.findViewById(R.id.ll_share).performClick();
        // Share asks with request code 112 and download with request code 1; each denial is
        // answered with its own code and must give the same toast.
        assertEquals(112, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(112, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow permission and try again", AppTestSupport.latestToast());
        AppTestSupport.idleFor(100);
        main.findViewById(R.id.ll_download).performClick();
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        ShadowToast.reset();
        main.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // assertSame proves the denial for download did not lead to a fresh permission request.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals("Please allow permission and try again", AppTestSupport.latestToast());
        // Drops any starts queued during the denied attempts so the granted checks below read only
        // their own intents.
        shadowOf(main).clearNextStartedActivities();

        // Permissions are granted on the application's shadow, so the activity's next check finds
        // them.
        shadowOf(AppTestSupport.app()).grantPermissions(storage);
        AppTestSupport.idleFor(100);
        main.findViewById(R.id.ll_share).performClick();
        // Share starts a chooser; the real share intent sits in its EXTRA_INTENT, and its text
        // must contain RC1001.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("RC1001"));

        AppTestSupport.idleFor(100);
        main.findViewById(R.id.ll_download).performClick();
        // Download with permission starts nothing at first and opens the album screen only after
        // about a second of idle.
        assertNull(started(main));
        AppTestSupport.idleFor(1000);
        assertEquals(Albumactivity_music_sb.class.getName(), started(main));
    }

    @Test
    public void languageFromTheDrawerReloadsTheDashboard() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        MainActivity_sb main = openDashboard();
        main.findViewById(R.id.ll_language).performClick();
        // The language screen is started for a result; the test builds it from that same intent,
        // picks row 0, then hands RESULT_OK back to the dashboard itself with receiveResult, since
        // the two activities are not linked here.
        Intent languageIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        LanguageActivity_sb language = Robolectric.buildActivity(LanguageActivity_sb.class, languageIntent).setup().get();
        shadowOf((android.widget.ListView) language.findViewById(R.id.lv_language)).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertTrue(language.isFinishing());
        shadowOf(main).receiveResult(languageIntent, Activity.RESULT_OK, null);
        // On RESULT_OK the dashboard starts a new instance of itself and finishes the old one.
        assertEquals(MainActivity_sb.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        MainActivity_sb main = openDashboard();
        main.onBackPressed();
        assertEquals(main.getString(R.string.mainActivity_back), AppTestSupport.latestToast());
        assertFalse(main.isFinishing());
        // After 2.1 seconds the first press no longer counts, so the next press only shows the
        // toast again and the third press, inside the window, finishes.
        AppTestSupport.idleFor(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstStartSchedulesTheDailyReminderWhichPostsItsNotification() throws Exception {
        AppTestSupport.signIn("Asha", "asha@example.com");
        openDashboard();
        assertTrue(new ReminderPrefs(AppTestSupport.app()).isAlarmSet());
        AlarmManager alarms = (AlarmManager) AppTestSupport.app().getSystemService(Context.ALARM_SERVICE);
        // Opening the dashboard a second time must still leave one alarm, so a reminder recorded
        // by ReminderPrefs is not scheduled again.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        openDashboard();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // The receiver is called directly with an empty intent and must post exactly one
        // notification.
        new AlarmReceivervideoVideo().onReceive(AppTestSupport.app(), new Intent());
        NotificationManager notifications = (NotificationManager) AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
    }
}
