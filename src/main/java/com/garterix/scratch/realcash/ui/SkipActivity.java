/*
 * Shows a two-column grid of twelve menu entries, each of which opens another screen. The activity
 * closes itself whenever a VPN is detected, both at creation and on every resume. onCreate
 * inflates the layout, binds views through SkipActivity_ViewBinding, runs the VPN check and then
 * setupMenu. setupMenu creates both interstitial ads before building the adapter, so the adapter
 * receives ad objects that are already assigned. The order of menu titles and the click switch are
 * matched by position: index 0 opens FreeSpinActivity and indices 1 through 11 open
 * OptionActivity.
 */
package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.MenuAdapter;
import com.garterix.scratch.realcash.listeners.MenuClickListener;
import com.garterix.scratch.realcash.models.MenuItem2;
import com.garterix.scratch.realcash.utils.AppConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkipActivity extends BaseActivity {

    /**
     * These view fields are package-private so that the binding class can assign them. They stay
     * null until ButterKnife.bind runs in onCreate, and the binding's unbind sets them back to
     * null.
     */
    DrawerLayout drawer;
    ImageView imgLeft;
    ImageView imgSupport;

    TextView txtTitle, txtCoin, txtSpin, txtNetwork, txtUsername, txtVersion, txtDailyReward;
    LinearLayout llShare, llLeaderboard, llData, llSaved, llHelp, llRates, llLogout, llDashboard, llDownload, llSetting, llLanguage;
    RelativeLayout llNoInternet;
    CircleImageView imgProfile;
    RecyclerView rvMenu;
    NavigationView navView;

    /**
     * A Glide manager tied to this activity's lifecycle, handed to the adapter for its image
     * loads.
     */
    private RequestManager requestManager;
    /**
     * Both interstitials are assigned in loadAds and passed by reference into MenuAdapter, so
     * loadAds must run before the adapter is constructed.
     */
    private InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private MenuAdapter menuAdapter;
    /**
     * Filled once by addMenuItems; the index of each title is the position the click switch
     * receives.
     */
    private List<MenuItem2> menuItems = new ArrayList<>();

    // Closes the app when a VPN connection is detected.
    private void checkVpnAndExit() {
        // The variable is final and is assigned in both branches, so exactly one detection method
        // runs per check.
        final boolean isVpnActive;
        // Lollipop and later ask ConnectivityManager for a VPN network; older versions look for a
        // network interface named tun0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            isVpnActive = isVpnNetworkActive();
        else {
            isVpnActive = hasVpnConnection();
        }
        if (isVpnActive) {
            // exitApp does nothing below Jelly Bean, so on those versions a detected VPN does not
            // close the screen.
            exitApp();
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive() {
        try {
            ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // The check short-circuits: no manager, no active network, or no VPN network info each
            // give false. isConnectedOrConnecting is also true while a VPN is still connecting.
            return mgr != null && mgr.getActiveNetworkInfo() != null && mgr.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null
                    && mgr.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
        } catch (Exception exp) {
            exp.printStackTrace();
            // Any exception counts as a VPN being active, so a failing lookup closes the screen.
            return true;
        }
    }

    private boolean hasVpnConnection() {
        // Collects the names of interfaces that are up. Only names are kept, not the interface
        // objects.
        List<String> networkList = new ArrayList<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isUp()) {
                    networkList.add(networkInterface.getName());
                }
            }

        } catch (Exception ex) {
            // If an exception occurs, the list keeps only the names added before the failure. If
            // enumeration itself throws, the list is empty and the result is false.
            Log.d("MainActivity_sb", "checkVPNBelow: " + ex.getMessage());
        }
        // Only the exact name tun0 matches. An interface named tun1 or anything else is not
        // treated as a VPN.
        return networkList.contains("tun0");
    }

    private void exitApp() {
        // On Jelly Bean up to before Lollipop, finishAffinity finishes this activity and those
        // below it in the task. On Lollipop and later, finishAndRemoveTask also removes the task
        // from recents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }

    private void setupMenu() {
        // The stored manager goes to the adapter; the back icon is loaded through a separate
        // Glide.with call into imgLeft.
        requestManager = Glide.with(this);
        Glide.with(this).load(R.drawable.ic_back).into(imgLeft);

        loadAds(AppConstants.fbInterstitialId, AppConstants.fbNativeBannerId, AppConstants.ADMOB_INTERSTITIAL_ID);

        // Must run before MenuAdapter is created, because the adapter receives the list filled
        // here.
        addMenuItems();

        menuAdapter = new MenuAdapter(menuItems, this, new MenuClickListener() {
            @Override
            public void onMenuClick(int position) {
                Intent intent;
                // The position is an index into menuItems. For example, position 8 is the daily
                // reward title and opens OptionActivity. A position outside 0 to 11 does nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(SkipActivity.this, FreeSpinActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        intent = new Intent(SkipActivity.this, OptionActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        }, fbInterstitial, adMobInterstitial, prefs, requestManager);
        // Two columns, so the twelve items fill six rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvMenu.setLayoutManager(gridLayoutManager);
        rvMenu.setAdapter(menuAdapter);
    }

    @SuppressLint("MissingPermission")
    private void loadAds(String fbPlacementId, String extraAdId, String adMobUnitId) {
        // loadAd starts loading in the background, so the adapter may receive an interstitial that
        // has not finished loading.
        fbInterstitial = new InterstitialAd(this, fbPlacementId);
        fbInterstitial.loadAd();

        // The initialization result is ignored, and the AdMob interstitial below is created
        // without waiting for this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(adMobUnitId);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void addMenuItems() {
        // This insertion order fixes the grid positions. The string keys are not in numeric order:
        // position 3 shows mainActivity_six and position 5 shows mainActivity_four.
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_one)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_two)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_three)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_six)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_five)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_four)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_seven)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_eight)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_dailyReward)));
        menuItems.add(new MenuItem2(getString(R.string.appEarnActivity_earning_history)));

        menuItems.add(new MenuItem2(getString(R.string.purchaseNow)));
        menuItems.add(new MenuItem2(getString(R.string.mainActivity_privacy_policy)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ButterKnife.bind must come right after setContentView and before any view field is used,
        // because it fills those fields through SkipActivity_ViewBinding.
        ButterKnife.bind(this);

        // exitApp only requests finishing, so setupMenu still runs after a detected VPN in this
        // call.
        checkVpnAndExit();
        setupMenu();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Facebook interstitial is destroyed here. The null check covers an onCreate that
        // did not reach loadAds.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking on every resume catches a VPN that was turned on while the app was in the
        // background.
        checkVpnAndExit();
        txtTitle.setText(getString(R.string.app_name));
    }

    /**
     * Called by every click listener the binding class attaches. img_left goes back, and each
     * other listed id opens OptionActivity. An id that is not listed is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.txt_network:
            case R.id.img_support:
            case R.id.ll_language:
            case R.id.ll_leaderboard:
            case R.id.ll_rates:
            case R.id.ll_share:
            case R.id.ll_help:
            case R.id.ll_logout:
            case R.id.ll_dashboard:
            case R.id.ll_download:
            case R.id.ll_setting:
            case R.id.txt_dailyReward:
                startActivity(new Intent(this, OptionActivity.class));
                break;
        }
    }
}
