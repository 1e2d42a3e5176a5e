/*
 * Base class for the app's screens. onCreate builds the stored preferences, the connection
 * detector, the history helper and a progress dialog, so subclasses can use them after calling
 * super.onCreate. apiService is not built here: the screens that call the server create it after
 * setting AppConstants.baseUrl. The other helpers fill the title bar, stamp dates and times for
 * history rows, catch double taps, run the reward countdown and send a signed-out user to login.
 */
package com.garterix.scratch.realcash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.ui.LoginActivity_sb;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.AppHelper;
import com.garterix.scratch.realcash.utils.ConnectionDetector;
import com.garterix.scratch.realcash.utils.CounterPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What every screen shares: stored preferences, the connection check, the history helper, the
 * API client, a progress dialog and the reward dialog's countdown.
 */
public class BaseActivity extends AppCompatActivity {

    protected CounterPrefs prefs;
    protected ConnectionDetector connectionDetector;
    protected AppHelper historyHelper;
    protected ApiService apiService;
    protected Dialog progressDialog;
    /**
     * Starts far in the past so the first tap is never a double click, and halving Long.MIN_VALUE
     * keeps now - lastClickTime from overflowing: for now = 5000 the gap is about 4.6e18, far
     * above 1000.
     */
    private long lastClickTime = Long.MIN_VALUE / 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new CounterPrefs(this);
        connectionDetector = new ConnectionDetector(this);
        historyHelper = new AppHelper(this);
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        // Back presses and outside taps cannot close it; the shown screens close it through
        // hideProgressDialog.
        progressDialog.setCancelable(false);
    }

    /**
     * Fills the title bar: the title, and a back arrow that goes back.
     */
    protected void setupTitleBar(String title) {
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        findViewById(R.id.img_left).setOnClickListener(v -> onBackPressed());
    }

    protected String getCurrentDate() {
        // Gives a two-digit day, a short month name and a four-digit year; Locale.US keeps the
        // month name in English whatever language is chosen.
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    }

    protected String getCurrentTime() {
        return new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
    }

    protected void showProgressDialog() {
        // The show is skipped while the activity is finishing, because its window is going away;
        // the isShowing check stops a second show.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True when the signed-in user has been blocked by the server.
     */
    protected boolean isBlocked() {
        // Reads only the first user and treats blockStatus "1" as blocked; null user details count
        // as not blocked, but users must then hold at least one entry.
        return AppConstants.userDetails != null && "1".equals(AppConstants.userDetails.users.get(0).blockStatus);
    }

    /**
     * True for a second tap within a second of the last one.
     */
    protected boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Every call moves lastClickTime, whether or not it was a double click, so taps 0.6 s
        // apart keep reporting double clicks.
        boolean doubleClick = now - lastClickTime < 1000;
        lastClickTime = now;
        return doubleClick;
    }

    /**
     * Counts the reward dialog down from five seconds; then the claim button shows.
     */
    protected void startCountdown(final TextView txtMore, final TextView txtCounter, final TextView txtInstruct, final Animation animation) {
        txtMore.setVisibility(View.GONE);
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4990 ms left shows 5 and 3010 ms shows 4.
                txtCounter.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                txtCounter.setVisibility(View.GONE);
                // Stops the instruction's animation before it is hidden; the claim text then
                // starts the animation passed in.
                txtInstruct.clearAnimation();
                txtInstruct.setVisibility(View.GONE);
                txtMore.setVisibility(View.VISIBLE);
                txtMore.startAnimation(animation);
            }
        }.start();
    }

    /**
     * Leaves for the login screen, clearing the task.
     */
    protected void goToLogin() {
        Intent intent = new Intent(this, LoginActivity_sb.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so back from login cannot return to
        // this screen; finish() also ends this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
