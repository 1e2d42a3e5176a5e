/*
 * Drives the login screen through Google and Facebook sign-in against the local BackendServer that
 * setUpDevice returns. Each test clicks a sign-in button, takes the intent started for a result
 * and feeds back a built result. It then waits for the next screen, a dialog or a toast. The
 * outcome depends on the email in that result, and stopping the backend turns the call into a
 * failure. tearDown logs out of LoginManager so a Facebook login does not carry into the next
 * test.
 */
package com.garterix.scratch.realcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import com.facebook.login.FacebookResults;
import com.facebook.login.LoginManager;
import com.garterix.scratch.realcash.ui.LoginActivity_sb;
import com.garterix.scratch.realcash.ui.MainActivity_sb;
import com.garterix.scratch.realcash.ui.ReferralCodeActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.AppHelper;
import com.garterix.scratch.realcash.utils.CounterPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;

/** Google and Facebook sign-in through socialLogin. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Kept so a test can stop it and make later calls fail.
     */
    private BackendServer backend;
    private LoginActivity_sb login;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.setUpDevice();
        // Privacy acceptance is stored before the screen is built. Waiting for the baseurl
        // preference lets the screen finish its start-up work before any button is tapped.
        new CounterPrefs(AppTestSupport.app()).putBoolean(AppConstants.PRIVACY_ACCEPTED, true);
        login = Robolectric.buildActivity(LoginActivity_sb.class).setup().get();
        AppTestSupport.waitFor(() -> new CounterPrefs(login).getString("baseurl") != null);
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
        LoginManager.getInstance().logOut();
    }

    /**
     * Builds a real GoogleSignInAccount by writing numbered fields into a Parcel with
     * SafeParcelWriter and reading it back through CREATOR. The id strings are built from the
     * email, and the long is the current time in seconds plus 3600.
     */
    private static GoogleSignInAccount account(String name, String email) {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, "id-" + email, false);
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeString(parcel, 5, name, false);
        SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600);
        SafeParcelWriter.writeString(parcel, 9, "id-" + email, false);
        SafeParcelWriter.writeTypedList(parcel, 10, Collections.singletonList(new Scope("email")), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds the parcel so CREATOR reads from the object header.
        parcel.setDataPosition(0);
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
    }

    private void googleSignIn(int result, GoogleSignInAccount account) {
        login.findViewById(R.id.ll_google).performClick();
        // The Google button must start an activity for result with request code 1.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // Removes the same start from the plain queue, so nextScreen and the null checks only see
        // screens opened after the result.
        shadowOf(login).getNextStartedActivity();
        // The account goes back under the googleSignInAccount extra; a cancel passes null.
        shadowOf(login).receiveResult(started.intent, result, new Intent().putExtra("googleSignInAccount", account));
    }

    private Intent nextScreen() {
        // The next screen is only started after the backend answers, so this waits for it.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void googleNewUserRegistersAndGoesToTheReferralStep() {
        // An unknown email registers. The user is stored, isLogin is set, a registration row is
        // written to history, and the referral step opens.
        googleSignIn(Activity.RESULT_OK, account("Nita", "nita@example.com"));
        Intent next = nextScreen();
        assertEquals(ReferralCodeActivity_sb.class.getName(), next.getComponent().getClassName());
        assertEquals("Nita", AppConstants.userDetails.users.get(0).userName);
        assertTrue(new CounterPrefs(login).getBoolean("isLogin"));
        assertEquals(login.getString(R.string.historyActivity_user_rege), new AppHelper(login).getHistory().get(0)[2]);

        ReferralCodeActivity_sb referral = Robolectric.buildActivity(ReferralCodeActivity_sb.class, next).setup().get();
        // Continuing from the referral step with nothing entered opens the dashboard.
        referral.findViewById(R.id.txt_continue).performClick();
        assertEquals(MainActivity_sb.class.getName(), shadowOf(referral).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleKnownUserGoesToTheDashboard() {
        // A known email goes straight to the dashboard, saves userdetails and adds no history row.
        googleSignIn(Activity.RESULT_OK, account("Asha", "asha@example.com"));
        assertEquals(MainActivity_sb.class.getName(), nextScreen().getComponent().getClassName());
        assertNotNull(new CounterPrefs(login).getString("userdetails"));
        assertTrue(new AppHelper(login).getHistory().isEmpty());
    }

    @Test
    public void blockedUserGetsTheBlockedDialog() {
        // This email gets a dialog with txt_more and no next screen.
        googleSignIn(Activity.RESULT_OK, account("Bob", "blocked@example.com"));
        AppTestSupport.waitFor(() -> AppTestSupport.shownDialogWith(R.id.txt_more) != null);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void failedCallToastsAndCancelChangesNothing() {
        // Cancelling leaves no user set and opens nothing.
        googleSignIn(Activity.RESULT_CANCELED, null);
        AppTestSupport.idleFor(500);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(AppConstants.userDetails);

        // With the backend stopped, even a valid account ends in the please-try-again toast.
        backend.stop();
        googleSignIn(Activity.RESULT_OK, account("Nita", "nita@example.com"));
        AppTestSupport.waitFor(() -> login.getString(R.string.please_try_again).equals(AppTestSupport.latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void facebookAsksForTheEmailAndSignsIn() {
        login.findViewById(R.id.ll_facebook).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Facebook sign-in is expected on request code 64206.
        assertEquals(64206, started.requestCode);
        shadowOf(login).getNextStartedActivity();
        // FacebookResults builds the token result from the started intent. The screen then asks
        // for an email in a dialog.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, FacebookResults.tokenResult(started.intent));
        AppTestSupport.waitFor(() -> AppTestSupport.shownDialogWith(R.id.et_etEmail) != null);
        Dialog email = AppTestSupport.shownDialogWith(R.id.et_etEmail);

        // An empty field and a malformed address each give their own toast. A valid address then
        // signs in, and the stored user name reads Ravi.
        email.findViewById(R.id.txt_ok).performClick();
        assertEquals(login.getString(R.string.email_enter), AppTestSupport.latestToast());
        ((EditText) email.findViewById(R.id.et_etEmail)).setText("not-an-email");
        email.findViewById(R.id.txt_ok).performClick();
        assertEquals(login.getString(R.string.entervalidemail), AppTestSupport.latestToast());

        ((EditText) email.findViewById(R.id.et_etEmail)).setText("ravi@example.com");
        email.findViewById(R.id.txt_ok).performClick();
        assertEquals(MainActivity_sb.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("Ravi", AppConstants.userDetails.users.get(0).userName);
    }
}
