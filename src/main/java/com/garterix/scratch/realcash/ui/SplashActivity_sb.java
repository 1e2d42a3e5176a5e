/*
 * Plays three entry animations, then after four seconds replaces itself with the next screen
 * chosen from saved flags. A logged-in user goes to MainActivity_sb. Otherwise, a chosen language
 * leads to LoginActivity_sb, and with neither flag set the user goes to LanguageActivity_sb. The
 * same VPN check used by the menu screen runs in onCreate and onResume. onDestroy cancels the
 * pending navigation, so a splash closed early (including by the VPN exit) never starts the next
 * screen.
 */
package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity_sb extends BaseActivity {

    LinearLayout llAppName,llBottom;
    ImageView imgLogo,txtCoin;

    /**
     * Both are kept so onDestroy can cancel the delayed navigation.
     */
    private Handler handler;
    private Runnable delayedRunnable;

    // Closes the app when a VPN connection is detected.
    private void checkVpnAndExit() {
        // Assigned in both branches; Lollipop and later use ConnectivityManager, and older
        // versions scan interface names.
        final boolean isVpnActive;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            isVpnActive = isVpnNetworkActive();
        else {
            isVpnActive = hasVpnConnection();
        }
        if (isVpnActive) {
            exitApp();
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive() {
        try {
            ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // No manager, no active network, or no VPN network info all give false; a VPN that is
            // still connecting gives true.
            return mgr != null && mgr.getActiveNetworkInfo() != null && mgr.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null
                    && mgr.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
        } catch (Exception exp) {
            exp.printStackTrace();
            // A lookup failure is treated as an active VPN and closes the splash.
            return true;
        }
    }

    private boolean hasVpnConnection() {
        List<String> networkList = new ArrayList<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isUp()) {
                    networkList.add(networkInterface.getName());
                }
            }

        } catch (Exception ex) {
            Log.d("SplashActivity_sb", "checkVPNBelow: " + ex.getMessage());
        }
        // Only the exact interface name tun0 is treated as a VPN.
        return networkList.contains("tun0");
    }

    private void exitApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }

    private void startAnimations() {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.translate_bottom);
        Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.translate_top);
        Animation rotateAn = AnimationUtils.loadAnimation(this, R.anim.rotate);

        llAppName.startAnimation(myAnim);
        imgLogo.startAnimation(myAnim2);
        txtCoin.startAnimation(rotateAn);

        // A no-argument Handler uses the current thread's looper, which is the main thread in
        // onCreate.
        handler = new Handler();
        // The runnable is stored while it is posted, so removeCallbacks in onDestroy can find it.
        handler.postDelayed(delayedRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // isLogin is checked first, so a logged-in user skips the language check. For
                // example, with isLogin false and islangSele true, the next screen is
                // LoginActivity_sb.
                if (prefs.getBoolean("isLogin")) {
                    intent = new Intent(SplashActivity_sb.this, MainActivity_sb.class);
                } else if (prefs.getBoolean("islangSele")) {
                    intent = new Intent(SplashActivity_sb.this, LoginActivity_sb.class);
                } else {
                    intent = new Intent(SplashActivity_sb.this, LanguageActivity_sb.class);
                }
                // CLEAR_TASK together with NEW_TASK clears the existing task, so the next screen
                // becomes its root and Back cannot return to the splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, 4000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        checkVpnAndExit();
        startAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is null if onCreate did not reach startAnimations.
        if (handler != null) {
            handler.removeCallbacks(delayedRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on resume, so a VPN turned on during the splash also closes it.
        checkVpnAndExit();
    }
}
