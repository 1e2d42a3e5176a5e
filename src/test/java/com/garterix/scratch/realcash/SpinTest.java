/*
 * Drives the spin-and-earn screen for a signed-in user who starts with 5 spins and 900 coins,
 * against the local BackendServer. spin taps play, idles until the wheel stops and returns the
 * dialog that appears. Tests then tap its txt_more to claim, and check spins, coins, history,
 * stored user data and the countdown driven by BroadcastService. Stopping the backend or changing
 * the user id turns a claim into a failure or a logout.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garterix.scratch.realcash.services.BroadcastService;
import com.garterix.scratch.realcash.ui.LoginActivity_sb;
import com.garterix.scratch.realcash.ui.PurchaseActivity_sb;
import com.garterix.scratch.realcash.ui.SpinbyEarnActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.AppHelper;
import com.garterix.scratch.realcash.utils.CounterPrefs;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Spin and earn, more spins. */
@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    /**
     * Kept so a test can stop it before a claim.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.setUpDevice();
        AppConstants.userDetails = AppTestSupport.signIn("Asha", "asha@example.com");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * The View overload searches under any root, such as a dialog's decor view. The Activity
     * overload searches the whole window.
     */
    private static String text(View root, int id) {
        return AppTestSupport.text(root.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private SpinbyEarnActivity_sb open() {
        return Robolectric.buildActivity(SpinbyEarnActivity_sb.class).setup().get();
    }

    /** Spins and waits for the wheel to stop: 10 s. */
    private static Dialog spin(SpinbyEarnActivity_sb activity, int dialogView) {
        activity.findViewById(R.id.ll_play).performClick();
        // The extra 100 ms lets the dialog appear after the wheel stops.
        AppTestSupport.idleFor(10100);
        Dialog dialog = AppTestSupport.shownDialogWith(dialogView);
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void spinClaimsTheCoinsThenCountsDown() {
        SpinbyEarnActivity_sb activity = open();
        assertEquals("5", text(activity, R.id.txt_spin));
        assertEquals("900", text(activity, R.id.txt_coin));
        Dialog reward = spin(activity, R.id.txt_counter);
        String info = text(reward.getWindow().getDecorView(), R.id.txt_info);
        // Cuts the amount out of the info text by removing the youwon prefix and the coins suffix,
        // so "<youwon> 30 <coins>" leaves "30".
        String won = info.replace(activity.getString(R.string.youwon) + " ", "").replace(" " + activity.getString(R.string.coins), "");
        // txt_more stays hidden for the first 5 s and only shows afterwards.
        assertEquals(View.GONE, reward.findViewById(R.id.txt_more).getVisibility());
        AppTestSupport.idleFor(5000);
        assertEquals(View.VISIBLE, reward.findViewById(R.id.txt_more).getVisibility());

        reward.findViewById(R.id.txt_more).performClick();
        // Claiming spends one spin (5 to 4), adds the amount to 900, writes it to history and
        // starts BroadcastService.
        AppTestSupport.waitFor(() -> "4".equals(text(activity, R.id.txt_spin)));
        assertEquals(String.valueOf(900 + Integer.parseInt(won)), text(activity, R.id.txt_coin));
        assertEquals(won, new AppHelper(activity).getHistory().get(0)[3]);
        Intent service = AppTestSupport.startedService(activity, BroadcastService.class);
        assertNotNull(service);

        // Robolectric only records started services, so the test marks this one as running and
        // creates it by hand from the started intent.
        AppTestSupport.setRunning(BroadcastService.class);
        Robolectric.buildService(BroadcastService.class, service).create();
        AppTestSupport.idleFor(1000);
        // During the countdown, txt_please shows, txt_number stays under 60, and play opens the
        // notify dialog instead of spinning. After 60 s the number reaches 0 and play is clickable
        // again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_please).getVisibility());
        assertTrue(Integer.parseInt(text(activity, R.id.txt_number)) < 60);
        activity.findViewById(R.id.ll_play).performClick();
        assertNotNull(AppTestSupport.shownDialogWith(R.id.txt_more));
        AppTestSupport.idleFor(60000);
        assertEquals("0", text(activity, R.id.txt_number));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_please).getVisibility());
        assertTrue(activity.findViewById(R.id.ll_play).isClickable());
    }

    @Test
    public void noSpinsLeftOpensTheLimitDialogAndPurchase() {
        // With no spins left, play shows the limit message, and its button opens the purchase
        // screen.
        AppConstants.userDetails.users.get(0).spins = "0";
        SpinbyEarnActivity_sb activity = open();
        Dialog limit = spin(activity, R.id.txt_info);
        assertEquals(activity.getString(R.string.spinandearnActivity_limit), text(limit.getWindow().getDecorView(), R.id.txt_info));
        limit.findViewById(R.id.txt_more).performClick();
        assertEquals(PurchaseActivity_sb.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staleSessionLogsOutAndFailedClaimToasts() {
        String userId = AppConstants.userDetails.users.get(0).userId;
        // An unknown user id makes the claim send the user back to the login screen.
        AppConstants.userDetails.users.get(0).userId = "999";
        SpinbyEarnActivity_sb stale = open();
        Dialog reward = spin(stale, R.id.txt_counter);
        AppTestSupport.idleFor(5000);
        reward.findViewById(R.id.txt_more).performClick();
        AppTestSupport.waitFor(() -> shadowOf(stale).peekNextStartedActivity() != null);
        assertEquals(LoginActivity_sb.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());

        // Restores the id, then stops the backend after the wheel stops, so the claim fails with a
        // toast and the spin count stays at 5.
        AppConstants.userDetails.users.get(0).userId = userId;
        SpinbyEarnActivity_sb activity = open();
        reward = spin(activity, R.id.txt_counter);
        AppTestSupport.idleFor(5000);
        backend.stop();
        reward.findViewById(R.id.txt_more).performClick();
        AppTestSupport.waitFor(() -> activity.getString(R.string.please_try_again).equals(AppTestSupport.latestToast()));
        assertEquals("5", text(activity, R.id.txt_spin));
    }

    @Test
    public void aSpinAfterLeavingAndComingBackReachesItsReward() {
        // Keeps the controller to drive lifecycle steps between spins. Each spin must still reach
        // its reward after a pause and resume, or after a full stop and restart.
        ActivityController<SpinbyEarnActivity_sb> controller = Robolectric.buildActivity(SpinbyEarnActivity_sb.class).setup();
        SpinbyEarnActivity_sb activity = controller.get();
        for (String spinsLeft : new String[]{"4", "3", "2"}) {
            Dialog reward = spin(activity, R.id.txt_counter);
            AppTestSupport.idleFor(5000);
            reward.findViewById(R.id.txt_more).performClick();
            AppTestSupport.waitFor(() -> spinsLeft.equals(text(activity, R.id.txt_spin)));
            // The user leaves the screen, or only pauses it.
            if (spinsLeft.equals("3")) controller.pause().resume();
            else controller.pause().stop().restart().start().resume();
        }
    }

    @Test
    public void moreSpinWatchesARewardedVideoForOneSpinEachTime() {
        // Each More Spin round shows an info dialog, then after 1 s a reward dialog worth one
        // spin. Claiming raises the spins from 5 to 6, then to 7.
        SpinbyEarnActivity_sb activity = open();
        for (String spins : new String[]{"6", "7"}) {
            activity.findViewById(R.id.ll_moreSpin).performClick();
            Dialog info = AppTestSupport.shownDialogWith(R.id.txt_watchnow);
            info.findViewById(R.id.txt_watchnow).performClick();
            AppTestSupport.idleFor(1000);
            Dialog reward = AppTestSupport.shownDialogWith(R.id.txt_counter);
            assertEquals(activity.getString(R.string.youget) + " 1 " + activity.getString(R.string.spin), text(reward.getWindow().getDecorView(), R.id.txt_info));
            AppTestSupport.idleFor(5000);
            reward.findViewById(R.id.txt_more).performClick();
            AppTestSupport.waitFor(() -> spins.equals(text(activity, R.id.txt_spin)));
            // The new count must also be saved in the userdetails JSON preference, which is read
            // back here with Gson.
            assertEquals(spins, new Gson().fromJson(new CounterPrefs(activity).getString("userdetails"), com.garterix.scratch.realcash.model.UserResponse.class).users.get(0).spins);
        }
    }
}
