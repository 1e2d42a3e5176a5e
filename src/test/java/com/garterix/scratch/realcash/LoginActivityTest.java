/*
 * Drives the login screen against the test backend. On opening it reads settings from the server,
 * storing an API base URL in CounterPrefs and the video base URL and ad ids in static AppConstants
 * fields, then shows a privacy dialog that needs its checkbox ticked. setUp nulls videoBaseUrl so
 * openLogin can wait for this test's own load.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.garterix.scratch.realcash.ui.LoginActivity_sb;
import com.garterix.scratch.realcash.ui.WebUrlActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The login screen's setup, the privacy dialog and the no-internet view. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.setUpDevice();
        // The static field would otherwise still hold the value from an earlier test and let
        // openLogin return too soon.
        AppConstants.videoBaseUrl = null;
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private LoginActivity_sb openLogin() {
        LoginActivity_sb login = Robolectric.buildActivity(LoginActivity_sb.class).setup().get();
        // Waits for both the static video URL and the stored base URL, since each is set
        // separately.
        AppTestSupport.waitFor(() -> AppConstants.videoBaseUrl != null && new CounterPrefs(login).getString("baseurl") != null);
        return login;
    }

    @Test
    public void readsTheTreeAndShowsPrivacyUntilAccepted() {
        LoginActivity_sb login = openLogin();
        // Both base URLs are the backend's address plus a path suffix, "/api/" and "/video/".
        assertEquals(backend.url() + "/api/", new CounterPrefs(login).getString("baseurl"));
        assertEquals(backend.url() + "/video/", AppConstants.videoBaseUrl);
        assertEquals("fb-inter", AppConstants.fbInterstitialId);
        Dialog privacy = AppTestSupport.shownDialogWith(R.id.cb_privacy);

        privacy.findViewById(R.id.txt_accept).performClick();
        // Accepting without ticking the box gives the 18-year toast and keeps the dialog open.
        assertEquals("Please accept you are 18 year old.", AppTestSupport.latestToast());
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.txt_termsandcond).performClick();
        // The terms link opens the web screen with the backend's terms page as its weburl extra.
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebUrlActivity_sb.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "/page/terms", web.getStringExtra("weburl"));

        ((CheckBox) privacy.findViewById(R.id.cb_privacy)).setChecked(true);
        // Once the box is ticked, accept closes the dialog and stores PRIVACY_ACCEPTED.
        privacy.findViewById(R.id.txt_accept).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(new CounterPrefs(login).getBoolean(AppConstants.PRIVACY_ACCEPTED));
    }

    @Test
    public void declineShowsTheAgeDialogAndSignInAsksForPrivacy() {
        LoginActivity_sb login = openLogin();
        Dialog privacy = AppTestSupport.shownDialogWith(R.id.cb_privacy);
        privacy.findViewById(R.id.txt_decline).performClick();
        // Decline shows a second dialog, taken as the latest one, that has txt_accept but no
        // privacy checkbox.
        Dialog age = ShadowDialog.getLatestDialog();
        assertNull(age.findViewById(R.id.cb_privacy));
        assertNotNull(age.findViewById(R.id.txt_accept));
        assertTrue(age.isShowing());

        privacy.dismiss();
        // Acceptance was never stored, so tapping the ll_google row after dismissing brings the
        // privacy dialog back.
        login.findViewById(R.id.ll_google).performClick();
        assertNotNull(AppTestSupport.shownDialogWith(R.id.cb_privacy));
    }

    @Test
    public void noNetworkShowsTheRetryViewThatReloads() {
        // Switched off before the activity is built, so the first load shows the no-internet view
        // and hides fl_data.
        AppTestSupport.setNetwork(false, false);
        LoginActivity_sb login = Robolectric.buildActivity(LoginActivity_sb.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.fl_data).getVisibility());

        AppTestSupport.setNetwork(true, false);
        // The retry control reloads; once the settings arrive, fl_data shows and the no-internet
        // view hides.
        login.findViewById(R.id.txt_network).performClick();
        AppTestSupport.waitFor(() -> AppConstants.videoBaseUrl != null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.fl_data).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_no_internet).getVisibility());
    }
}
