/*
 * Runs the app's home screen: it restores the cached user from prefs, reads the API base URL and a
 * few page URLs from the Firebase Realtime Database, then refreshes the user through the API and
 * shows coins and a derived balance. A twelve-entry grid menu, a navigation drawer and several
 * dialogs lead to the other screens, and Facebook and AdMob interstitials are shown before the
 * album screen opens. AppConstants.userDetails and prefs form the shared state; almost every
 * failed or logged-out state ends in logoutAndGoToLogin. A VPN check runs in both onCreate and
 * onResume and closes the task when it finds one.
 */
package com.garterix.scratch.realcash.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.MenuAdapter;
import com.garterix.scratch.realcash.api.ApiClient;
import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.listeners.MenuClickListener;
import com.garterix.scratch.realcash.models.MenuItem2;
import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.utils.AlarmReceivervideoVideo;
import com.garterix.scratch.realcash.utils.AlarmScheduler;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.PermissionUtils;
import com.garterix.scratch.realcash.utils.ReminderPrefs;
import com.garterix.scratch.realcash.utils.SoundPlayer;
import com.garterix.scratch.realcash.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields marked with BindView are only valid after ButterKnife.bind in onCreate, so every method
 * that touches them must run after that call.
 */
public class MainActivity_sb extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.img_profile)
    CircleImageView imgProfile;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.txt_coin)
    TextView txtCoin;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_spin)
    TextView txtSpin;
    @BindView(R.id.txt_dailyReward)
    TextView txtDailyReward;
    @BindView(R.id.txt_version)
    TextView txtVersion;

    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.img_support)
    ImageView imgSupport;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.ll_rates)
    LinearLayout llRates;
    @BindView(R.id.ll_language)
    LinearLayout llLanguage;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    /**
     * Created once in initViews and shared with MenuAdapter, so the header image and the menu use
     * the same Glide manager tied to this activity.
     */
    private RequestManager glideManager;
    /**
     * The order of this list is the contract with onMenuClick: item index N is the position the
     * adapter reports, so reordering populateMenuItems without changing the switch sends taps to
     * the wrong screen.
     */
    private List<MenuItem2> menuItems = new ArrayList<>();
    private MenuAdapter menuAdapter;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_no_internet)
    RelativeLayout llNoInternet;
    @BindView(R.id.txt_network)
    TextView txtNetwork;
    /**
     * Holds the most recent addCoins request from claimAppEarnReward; each claim replaces it.
     */
    private Call<UserResponse> pendingCall;
    /**
     * Holds the latest user refresh; loadFirebaseData reassigns it for every child of the base URL
     * node.
     */
    private Call<UserResponse> userDetailsCall;
    @BindView(R.id.ll_saved)
    LinearLayout llSaved;
    @BindView(R.id.ll_dashboard)
    LinearLayout llDashboard;
    @BindView(R.id.ll_leaderboard)
    LinearLayout llLeaderboard;

    private DatabaseReference database;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is true leaves the screen.
     */
    private boolean backPressedOnce = false;

    /**
     * Reassigned on every loadNativeBannerAd call, so only the ad from the latest dialog passes
     * the listener's identity check.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Created and loaded in initAds before the menu adapter is built, because the adapter receives
     * this instance and the AdMob one.
     */
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private ReminderPrefs reminderPrefs;
    private int alarmHour;
    private int alarmMinute;
    /**
     * Set to 11 only when defaults are first written; it is not passed to AlarmScheduler here.
     */
    private int alarmRequestCode;


    /**
     * Puts a freshly inflated native banner layout inside adView and hands the ad its clickable
     * views. unregisterView comes first so the ad is detached from any view it was tied to before
     * re-registering on the new one.
     */
    private void inflateNativeAd(NativeBannerAd nativeBannerAd, final ViewGroup adView) {
        nativeBannerAd.unregisterView();
        View view = LayoutInflater.from(this).
                inflate(R.layout.ads_nb_fb_dark, null);
        adView.addView(view);
        NativeAdLayout nativeAdLayout_ = view.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        // The options view is built against the NativeAdLayout inside the inflated layout and
        // placed at index 0 of an emptied container, so repeated inflation never stacks several of
        // them.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout_);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
        MediaView icon = view.findViewById(R.id.native_icon_view);
        TextView native_cta = view.findViewById(R.id.b_name);
        native_cta.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the call-to-action slot's space, so the text block does
        // not shift when the ad has no action text.
        native_cta.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(native_cta);
        clickableViews.add(icon);
        clickableViews.add(nativeAdSocialContext);
        // Title, action, icon and body all route taps to the ad; the MediaView is passed
        // separately as the icon view.
        nativeBannerAd.registerViewForInteraction(view, icon, clickableViews);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before checkVpnAndExit and initViews because both paths end up touching
        // bound views; exiting does not stop onCreate, so initViews still runs after a VPN is
        // found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        checkVpnAndExit();
        initViews();


    }



    /**
     * Starts two independent single-value reads that share one progress dialog; whichever callback
     * arrives first dismisses it, so the dialog does not stay up until both finish.
     */
    private void loadFirebaseData() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
        database = FirebaseDatabase.getInstance().getReference();

        // Each child of this node is read as a base URL string. With no children nothing below
        // runs; with several, each child overwrites the URL and fires its own user refresh, so the
        // last child's value is what stays in prefs.
        database.getRoot().child("Spinnerbhai").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                llData.setVisibility(View.GONE);
                llNoInternet.setVisibility(View.VISIBLE);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onDataChange(DataSnapshot snapshotMain) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                for (DataSnapshot snapshot : snapshotMain.getChildren()) {

                    llData.setVisibility(View.VISIBLE);
                    llNoInternet.setVisibility(View.GONE);

                    // The URL goes both into AppConstants for the current process and into prefs
                    // under "baseurl", which onResume reads back on every resume.
                    AppConstants.baseUrl = snapshot.getValue(String.class);

                    prefs.putString("baseurl", snapshot.getValue(String.class));
                    // apiService is rebuilt right after the new base URL is in place, so the
                    // getUserDetails call below goes through a service created after the change.
                    apiService = ApiClient.getClient().create(ApiService.class);
                    if (AppConstants.userDetails != null) {

                        // The user refresh needs both a cached user and a connection; without a
                        // connection the offline layout is shown and the cached values stay on
                        // screen.
                        if (connectionDetector.isConnected()) {
                            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                                progressDialog.show();
                            }

                            // Only the first entry of users is ever used in this screen; its
                            // userId identifies the account to the API.
                            userDetailsCall = apiService.getUserDetails(AppConstants.userDetails.users.get(0).userId);
                            userDetailsCall.enqueue(new Callback<UserResponse>() {
                                @Override
                                public void onFailure(Call<UserResponse> call, Throwable t) {
                                    // Any transport failure on the refresh logs the user out
                                    // instead of keeping the cached data.
                                    progressDialog.dismiss();
                                    logoutAndGoToLogin();
                                }

                                @Override
                                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    if (response.isSuccessful()) {
                                        // A status of 0 in the body means the account is no longer
                                        // valid: both login flags are cleared before leaving so
                                        // the login screen does not skip ahead.
                                        if (response.body().status == 0) {
                                            prefs.putBoolean(AppConstants.rewardShownKey, false);
                                            prefs.putBoolean("isLogin", false);

                                            logoutAndGoToLogin();
                                            return;
                                        }

                                        if (AppConstants.userDetails != null) {


                                            // A blockStatus of "1" shows the check-reward dialog,
                                            // whose buttons both log out; the cached details are
                                            // not replaced on this path.
                                            if (response.body().users.get(0).blockStatus.equalsIgnoreCase("1")) {
                                                if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                                                    progressDialog.dismiss();
                                                }
                                                if (!isFinishing()) {
                                                    showCheckRewardDialog();
                                                }
                                            } else {

                                                // The fresh response replaces the cache and is
                                                // persisted as JSON, so the next launch starts from
                                                // these values even before the network returns.
                                                AppConstants.userDetails = response.body();
                                                prefs.putString("userdetails", new Gson().toJson(AppConstants.userDetails));
                                                txtSpin.setText(formatCoinValue());
                                                txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));

                                                // rewardShownKey is set before the dialog is shown,
                                                // so the reward dialog appears once per login until
                                                // a logout path resets the key to false.
                                                if (AppConstants.userDetails.users.get(0).rewardStatus.equalsIgnoreCase("0")) {
                                                    if (!prefs.getBoolean(AppConstants.rewardShownKey)) {
                                                        prefs.putBoolean(AppConstants.rewardShownKey, true);
                                                        showRewardDialog();
                                                    }

                                                }

                                            }
                                        }

                                    }
                                }
                            });
                        } else {
                            llData.setVisibility(View.GONE);
                            llNoInternet.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No cached user at all means no account to refresh, so the session is
                        // cleared and the login screen opened.
                        progressDialog.dismiss();
                        prefs.putBoolean(AppConstants.rewardShownKey, false);
                        prefs.putBoolean("isLogin", false);
                        logoutAndGoToLogin();
                    }

                }
            }

        });

        // Reads three optional children into AppConstants; a missing child leaves the constant
        // null, which the privacy policy menu entry then passes on as its URL.
        database.getRoot().child("Spinnerbhai_ads").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("MainActivity_sb", "onCancelled: something went wrong " + databaseError.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                AppConstants.videoBaseUrl = dataSnapshot.child("video_base_url").getValue(String.class);


                AppConstants.privacyPolicyUrl = dataSnapshot.child("privacypolicy").getValue(String.class);
                AppConstants.termsAndCondUrl = dataSnapshot.child("termsandcond").getValue(String.class);


            }
        });
    }


    /**
     * Sets up the screen in a fixed order: alarms, ad objects, cached user, network load, header,
     * then the menu. initAds must run before the MenuAdapter is built because the adapter captures
     * both interstitial instances.
     */
    private void initViews() {
        glideManager = Glide.with(this);
        database = FirebaseDatabase.getInstance().getReference();


        setupAlarms();
        initAds(AppConstants.fbInterstitialId, AppConstants.fbNativeBannerId, AppConstants.ADMOB_INTERSTITIAL_ID);

        // Gson returns null when nothing is stored under "userdetails", so a fresh install skips
        // the header block below and onResume then sends the user to login.
        String response = prefs.getString("userdetails");
        AppConstants.userDetails = new Gson().fromJson(response, UserResponse.class);

        // The Firebase load only starts when connected; otherwise the offline layout stays until
        // the retry text in onViewClicked is tapped.
        if (connectionDetector.isConnected()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            loadFirebaseData();
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
        if (AppConstants.userDetails != null) {

            loadUserData();
            // Called from onCreate, which is already on the UI thread, so this runnable runs
            // immediately rather than being queued.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppConstants.userDetails != null) {


                        // The profile image uses the same drawable for placeholder and error, so
                        // an empty or broken URL still leaves the default picture.
                        glideManager.load(AppConstants.userDetails.users.get(0).profileImage)
                                .placeholder(R.drawable.img_profile)
                                .error(R.drawable.img_profile)
                                .into(imgProfile);

                    }

                }
            });
            txtUsername.setText(AppConstants.userDetails.users.get(0).userName);
        }

        populateMenuItems();
        // Each position in this switch matches the index in populateMenuItems; for example
        // position 3 is the item labelled with mainActivity_six and opens PlayandEarnActivity_sb.
        menuAdapter = new MenuAdapter(menuItems, this, new MenuClickListener() {
            @Override
            public void onMenuClick(int position) {
                switch (position) {
                    case 0:


                        startActivity(new Intent(MainActivity_sb.this, SpinbyEarnActivity_sb.class));
                        break;

                    case 1:

                        startActivity(new Intent(MainActivity_sb.this, GiftCardActivity_sb.class));
                        break;
                    case 2:

                        startActivity(new Intent(MainActivity_sb.this, MusicbitiMainactivity_sb.class));
                        break;

                    case 3:

                        startActivity(new Intent(MainActivity_sb.this, PlayandEarnActivity_sb.class));
                        break;
                    case 4:
                        startActivity(new Intent(MainActivity_sb.this, AppEarnActivity_sb.class));
                        break;
                    case 5:
                        startActivity(new Intent(MainActivity_sb.this, ReferandEarnActivity_sb.class));
                        break;
                    case 6:
                        // Positions 6 and 7 open confirmation dialogs instead of going straight to
                        // a screen.
                        showRedeemDialog();
                        break;
                    case 7:
                        showLeaderboardDialog();
                        break;
                    case 8:
                        startActivity(new Intent(MainActivity_sb.this, DailyRewardActivity_sb.class));
                        break;
                    case 9:
                        startActivity(new Intent(MainActivity_sb.this, HistoryActivity_sb.class));
                        break;
                    case 10:
                        startActivity(new Intent(MainActivity_sb.this, PurchaseActivity_sb.class));
                        break;
                    case 11:
                        // privacyPolicyUrl comes from the second Firebase read and may still be
                        // null here; the try block keeps any exception from starting the activity
                        // out of the click handler.
                        try {
                            Intent intent = new Intent(MainActivity_sb.this, WebUrlActivity_sb.class);
                            intent.putExtra("title", getResources().getString(R.string.languageActivity_privacy_policy));
                            intent.putExtra("weburl", AppConstants.privacyPolicyUrl);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }, interstitialAd, adMobInterstitial, prefs, glideManager);
        // Two columns lay the twelve entries out as six rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvMenu.setLayoutManager(layoutManager);
        rvMenu.setAdapter(menuAdapter);

    }

    @SuppressLint("MissingPermission")
    private void initAds(String fbint, String fbnative, String int_admob) {

        interstitialAd = new InterstitialAd(this, fbint);
        interstitialAd.loadAd();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(int_admob);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Loads a native banner into a dialog's layout in two steps: onAdLoaded hides the text
     * placeholder and asks for media, and only onMediaDownloaded fills the container. On error the
     * placeholder is simply left showing.
     */
    private void loadNativeBannerAd(View view) {
        nativeBannerAd = new NativeBannerAd(this, AppConstants.fbNativeBannerId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // The container is looked up in the dialog's view passed in, not in the activity
                // layout, so each dialog gets its own ad.
                LinearLayout nativeAdContainer = view.findViewById(R.id.native_banner_ad_container_dialog);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.setVisibility(View.VISIBLE);
                inflateNativeAd(nativeBannerAd, nativeAdContainer);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (view != null)
                    view.findViewById(R.id.txt_ads).setVisibility(View.GONE);
                // The field is replaced by every call, so if a second dialog starts a new ad
                // before the first loads, the first ad's callback sees nativeBannerAd != ad and
                // stops without downloading media.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                nativeBannerAd.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };


        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Both read and write access must be granted; either one missing sends the download path
     * through requestStoragePermission.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Request code 1 is the one onRequestPermissionsResult maps to opening the album.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }


    /**
     * Appends to the existing list, so it must run only once; initViews is its only caller. The
     * string resource names are not in numeric order, and the position order here is what the
     * click switch relies on.
     */
    private void populateMenuItems() {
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
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when opening LanguageActivity_sb; on RESULT_OK the screen
        // is relaunched with no transition and the old instance finished, so every view is
        // inflated again.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Intent refresh = new Intent(this, MainActivity_sb.class);
                startActivity(refresh);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }



    /**
     * Saves the bundled share image into the MediaStore and shares it with a text that carries the
     * package name and the first user's referral code. If insertImage returns null, the same text
     * is shared without an image stream.
     */
    private void shareApp() {


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.banner_share);

        String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                icon, "title", "description");


        Intent shareIntent = null;
        if (path != null) {

            Uri screenshotUrl = Uri.parse(path);
            final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent1.setType("image/*");
            emailIntent1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            emailIntent1.putExtra(Intent.EXTRA_STREAM, screenshotUrl);
            // Reads referralCode from the cached user, so this requires AppConstants.userDetails
            // to be loaded before sharing.
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "Hey guys, Join me on Money Winner's amazing app game contests and win reward instantly. This is so awesome, Play with me on the app. Click the link : http://play.google.com/store/apps/details?id=" + getPackageName() + " to download the latest app and use my referral code : " + AppConstants.userDetails.users.get(0).referralCode + " to register.");
            shareIntent = Intent.createChooser(emailIntent1, "choose one");

        } else {
            final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent1.setType("image/*");
            emailIntent1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            emailIntent1.putExtra(Intent.EXTRA_TEXT, "Hey guys, Join me on Money Winner's amazing app game contests and win reward instantly. This is so awesome, Play with me on the app. Click the link : http://play.google.com/store/apps/details?id=" + getPackageName() + " to download the latest app and use my referral code : " + AppConstants.userDetails.users.get(0).referralCode + " to register.");
            shareIntent = Intent.createChooser(emailIntent1, "choose one");

        }
        startActivity(shareIntent);
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial and cancels the dialog so neither outlives the
        // activity; the AdMob interstitial and native banner are not released here.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @SuppressLint("SetTextI18n")
    private void showCheckRewardDialog() {

        final Dialog d = new Dialog(MainActivity_sb.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_check_reward_four, null);

        if (d != null) {
            if (d.getWindow() != null) {
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            }
        }
        d.setContentView(view);

        TextView txt_more = view.findViewById(R.id.txt_more);
        ImageView img_back = view.findViewById(R.id.img_back);
        TextView txt_ads = view.findViewById(R.id.txt_ads);


        // The ad is requested before the dialog is shown, so it may fill in after the dialog is
        // already on screen.
        loadNativeBannerAd(view);

        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null && d.isShowing()) {
                    d.dismiss();
                }
                prefs.putBoolean(AppConstants.rewardShownKey, false);
                prefs.putBoolean("isLogin", false);
                logoutAndGoToLogin();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null && d.isShowing()) {
                    d.dismiss();
                }
                prefs.putBoolean(AppConstants.rewardShownKey, false);
                prefs.putBoolean("isLogin", false);
                logoutAndGoToLogin();
            }
        });

        // This dialog is opened from a network callback, so the isFinishing check avoids showing
        // it on an activity that is already closing.
        if (!d.isShowing() && !isFinishing()) {
            d.show();
        }
    }

    /**
     * Non-cancelable confirmation: only the two buttons close it, and only accept opens
     * LeaderBoardActivity_sb.
     */
    private void showLeaderboardDialog() {
        final Dialog d = new Dialog(MainActivity_sb.this);
        d.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_leaderboard, null);
        d.setContentView(view);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }


        TextView txt_accept = view.findViewById(R.id.txt_accept);
        TextView txt_decline = view.findViewById(R.id.txt_decline);
        txt_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                startActivity(new Intent(MainActivity_sb.this, LeaderBoardActivity_sb.class));

            }
        });
        txt_decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        if (!d.isShowing()) {
            d.show();
        }

    }

    // Closes the app when a VPN connection is detected.
    private void checkVpnAndExit() {


        // On API 21 and above the check asks ConnectivityManager about the VPN network type; older
        // versions look for an active network interface named tun0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isVpnNetworkActive()) {
                exitApp();

            }
        } else {
            if (isVpnConnected()) {
                exitApp();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running the check on each resume catches a VPN turned on while the app was in the
        // background.
        checkVpnAndExit();
        txtTitle.setText(getString(R.string.app_name));
        // The base URL is restored from prefs and apiService rebuilt before any Firebase read
        // returns, so API calls made from this screen use the last saved URL.
        AppConstants.baseUrl = prefs.getString("baseurl");
        apiService = ApiClient.getClient().create(ApiService.class);

        // onResume follows onCreate, so a launch with no cached user ends here in logout even
        // though initViews already skipped the header.
        if (AppConstants.userDetails != null) {

            txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            prefs.putBoolean(AppConstants.rewardShownKey, false);
            prefs.putBoolean("isLogin", false);
            logoutAndGoToLogin();

        }
    }



    @OnClick({R.id.img_left, R.id.img_support, R.id.txt_dailyReward, R.id.ll_rates, R.id.ll_leaderboard, R.id.ll_setting, R.id.ll_language, R.id.ll_logout, R.id.ll_share, R.id.ll_help, R.id.ll_download, R.id.txt_network})
    public void onViewClicked(View view) {
        // Every click closes the drawer first; for img_left the switch then opens it again.
        drawer.closeDrawer(GravityCompat.START);
        switch (view.getId()) {

            case R.id.img_left:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.img_support:
                startActivity(new Intent(this, SupportActivity_sb.class));
                break;
            case R.id.txt_dailyReward:
                startActivity(new Intent(this, DailyRewardActivity_sb.class));
                break;
            case R.id.ll_share:
                // Sharing can throw, for example when no cached user exists; the catch only logs
                // so a failed share does not crash the screen.
                try {
                    requestShareAndShare();
                } catch (Exception e) {
                    Log.e("MainActivity_sb", "onViewClicked: ============>> " + e.getMessage());
                }
                break;
            case R.id.ll_logout:
                prefs.putBoolean(AppConstants.rewardShownKey, false);
                prefs.putBoolean("isLogin", false);
                logoutAndGoToLogin();

                break;
            case R.id.ll_rates:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
            case R.id.ll_leaderboard:
                showLeaderboardDialog();
                break;
            case R.id.ll_help:
                startActivity(new Intent(this, SupportActivity_sb.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(this, SettingActivity_sb.class));
                break;
            case R.id.ll_language:
                // The extra tells LanguageActivity_sb it was opened from here, and the result
                // returns through onActivityResult with code 1000.
                startActivityForResult(new Intent(this, LanguageActivity_sb.class).putExtra(AppConstants.languageExtraKey, true), 1000);
                break;
            case R.id.ll_download:
                // From API 23 a missing storage grant starts a request and returns; the album is
                // then opened from onRequestPermissionsResult once both grants arrive.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        requestStoragePermission();
                        return;
                    }
                }
                showInterstitialThenOpenAlbum();
                break;
            // Retry for the offline layout: repeats the connection check and the Firebase load.
            case R.id.txt_network:
                if (connectionDetector.isConnected()) {
                    llData.setVisibility(View.VISIBLE);
                    llNoInternet.setVisibility(View.GONE);
                    loadFirebaseData();
                } else {
                    llData.setVisibility(View.GONE);
                    llNoInternet.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from requestStoragePermission and code 112 from requestShareAndShare.
        switch (requestCode) {
            case 1:

                // Both permissions start as granted and are overwritten by the returned results,
                // so a permission missing from the results counts as granted. An empty result
                // array, as on a cancelled request, shows nothing at all.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        showInterstitialThenOpenAlbum();

                    } else {
                        Toast.makeText(this, "Please allow permission and try again", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 112:
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE because it is
                // listed first in requestShareAndShare.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareApp();
                } else {
                    Toast.makeText(this, "Please allow permission and try again", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Non-cancelable confirmation before RedeemActivity_sb. Accept checks isShowing before
     * dismissing, so a second quick tap after dismissal does not open the screen twice.
     */
    public void showRedeemDialog() {
        final Dialog d = new Dialog(MainActivity_sb.this);
        d.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_redeem, null);
        if (d != null) {
            if (d.getWindow() != null) {
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            }
        }
        d.setContentView(view);

        TextView txtDecline = view.findViewById(R.id.txt_decline);
        TextView txtAccept = view.findViewById(R.id.txt_accept);

        txtDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (d != null && d.isShowing())
                    d.dismiss();
            }
        });
        txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null && d.isShowing()) {
                    d.dismiss();
                    startActivity(new Intent(MainActivity_sb.this, RedeemActivity_sb.class));
                }
            }
        });
        if (!d.isShowing()) {
            // The sound plays only when the dialog is actually about to be shown.
            SoundPlayer.play(MainActivity_sb.this, R.raw.dialog_sound, 80);
            d.show();
        }

    }

    /**
     * Offers the first-login reward. Claim dismisses and calls claimAppEarnReward with
     * rewardAmount from the first settings entry; not now and back only dismiss, so the reward is
     * not claimed and rewardShownKey stays true.
     */
    public void showRewardDialog() {
        final Dialog d = new Dialog(MainActivity_sb.this);
        d.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_check_reward, null);
        if (d != null) {
            if (d.getWindow() != null) {
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            }
        }
        d.setContentView(view);
        // The banner is requested with the dialog's own view so the listener finds the container
        // and placeholder inside it.
        loadNativeBannerAd(view);
        TextView txt_more = view.findViewById(R.id.txt_more);
        TextView txt_notnow = view.findViewById(R.id.txt_notnow);
        TextView txt_info = view.findViewById(R.id.txt_info);
        ImageView img_back = view.findViewById(R.id.img_back);
        txt_notnow.setVisibility(View.VISIBLE);
        TextView txt_ads = view.findViewById(R.id.txt_ads);


        txt_notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        // The amount shown comes from the same settings field that the claim sends, so the text
        // and the credited amount always match.
        txt_info.setText(getResources().getString(R.string.youwon) + " " + AppConstants.userDetails.settings.get(0).rewardAmount + " token..!!!");
        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                claimAppEarnReward(AppConstants.userDetails.settings.get(0).rewardAmount);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null && d.isShowing()) {
                    d.dismiss();
                }
            }
        });

        if (!d.isShowing()) {
            d.show();
            SoundPlayer.play(MainActivity_sb.this, R.raw.dialog_sound, 80);
        }

    }


    /////////////////////// VPN CHECK /////////

    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive() {
        // Starts false, so with no active network the method reports no VPN. Any exception while
        // querying is treated as a VPN being active, which makes checkVpnAndExit close the app.
        boolean isVpnActive = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null && cm.getActiveNetworkInfo() != null) {
                // The VPN-type network info is fetched twice; a null result counts as no VPN.
                if (cm.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting()) {
                    isVpnActive = true;
                } else {
                    isVpnActive = false;
                }


            }


        } catch (Exception e) {
            e.printStackTrace();
            isVpnActive = true;
        }

        return isVpnActive;
    }

    /**
     * Collects the names of all interfaces that are up and reports true only if one is named tun0.
     * An exception while listing leaves a partial or empty list, so the result then depends only
     * on interfaces added before the failure.
     */
    private boolean isVpnConnected() {
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            Log.d("MainActivity_sb", "checkVPNBelow: " + ex.getMessage());
        }
        return networkList.contains("tun0");
    }

    /**
     * From API 23 the share waits for a grant under request code 112; on older versions, or when
     * both are already granted, it shares at once.
     */
    private void requestShareAndShare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            if (!PermissionUtils.hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 112);
            } else {
                shareApp();
            }
        } else {
            shareApp();
        }
    }

    /**
     * Credits the reward through addCoins for the first user; the literal arguments are sent as
     * they stand. On success the response replaces the cached user, a history entry records token
     * as the amount, and the new state is written to prefs.
     */
    private void claimAppEarnReward(String token) {
        isVpnNetworkActive();

        pendingCall = apiService.addCoins(AppConstants.userDetails.users.get(0).userId, "0", token, "1", "app_earn_limit_mainactivity");
        pendingCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                progressDialog.dismiss();
                hideProgressDialog();
                ToastUtils.error(MainActivity_sb.this, getResources().getString(R.string.please_try_again), 0, false).show();
            }

            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                progressDialog.dismiss();
                hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 0 clears both login flags and calls goToLogin from the base
                    // class rather than logoutAndGoToLogin.
                    if (response.body().status == 0) {
                        prefs.putBoolean(AppConstants.rewardShownKey, false);
                        prefs.putBoolean("isLogin", false);
                        goToLogin();
                    } else {
                        SoundPlayer.play(MainActivity_sb.this, R.raw.coins_collect, 100);
                        AppConstants.userDetails = response.body();
                        // The history row is written only after the server accepted the credit, so
                        // failed claims leave no entry.
                        historyHelper.addHistory(getCurrentDate(), getCurrentTime(), getResources().getString(R.string.mainActiivty_startReward), 0, token);
                        if (AppConstants.userDetails != null) {
                            txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
                        }

                        // Persisting here keeps the next launch's cached coins in line with the
                        // server after the claim.
                        prefs.putString("userdetails", new Gson().toJson(AppConstants.userDetails));
                        ToastUtils.success(MainActivity_sb.this, getResources().getString(R.string.coin_successfully_added), 0, false).show();

                    }
                }
            }
        });

    }

    /**
     * API 16 to 20 finishes every activity in the task; API 21 and above also removes the task
     * from recents. Below API 16 neither branch runs and nothing closes.
     */
    private void exitApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }

    // Shows the stored user's coins and their balance.
    private void loadUserData() {
        txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
        // formatCoinValue can itself start a logout when users or settings is missing.
        txtSpin.setText(formatCoinValue());
    }

    /**
     * Converts coins to a balance as coins times rupeeValue divided by coinValue, with one decimal
     * in the default locale. For example 500 coins, rupeeValue "1" and coinValue "100" give 500 ×
     * 1 / 100 = 5.0, shown as "5.0". An unparsable value falls through to "0₹", and a coinValue of
     * "0" divides to Infinity, which formats as "Infinity".
     */
    private String formatCoinValue() {
        if (AppConstants.userDetails.users != null && AppConstants.userDetails.settings != null) {
            try {
                double balance = AppConstants.userDetails.users.get(0).coins * Double.parseDouble(AppConstants.userDetails.settings.get(0).rupeeValue);
                return String.format("%.1f", balance / Double.parseDouble(AppConstants.userDetails.settings.get(0).coinValue));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // Missing users or settings lists mean the cache is unusable, so the flags are cleared
            // and the user sent to login before the fallback text is returned.
            prefs.putBoolean(AppConstants.rewardShownKey, false);
            prefs.putBoolean("isLogin", false);
            logoutAndGoToLogin();
        }
        return "0₹";
    }

    /**
     * Shows the progress dialog for 800 ms, then shows the Facebook interstitial if loaded,
     * otherwise the AdMob one if loaded, otherwise opens the album at once. With an ad, the album
     * opens only when that ad is closed.
     */
    private void showInterstitialThenOpenAlbum() {
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // Right after show, a new loadAd call attaches the listener that handles
                    // dismissal; on dismissal it starts another plain load and then opens the
                    // album.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            super.onError(ad, adError);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            interstitialAd.loadAd();

                            startActivity(new Intent(MainActivity_sb.this, Albumactivity_music_sb.class));
                        }
                    }).build());

                } else {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        // The listener is set after show; onAdClosed opens the album and requests
                        // the next ad so a later tap can show one again.
                        adMobInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int i) {
                            }

                            @Override
                            public void onAdLeftApplication() {
                            }

                            @Override
                            public void onAdLoaded() {
                            }

                            @Override
                            public void onAdOpened() {
                            }

                            @SuppressLint("MissingPermission")
                            @Override
                            public void onAdClosed() {

                                startActivity(new Intent(MainActivity_sb.this, Albumactivity_music_sb.class));

                                adMobInterstitial.loadAd(new AdRequest.Builder().build());

                            }
                        });
                    } else {
                        startActivity(new Intent(MainActivity_sb.this, Albumactivity_music_sb.class));
                    }
                }
            }
        }, 800);
    }

    /**
     * The flags clear the whole task so the login screen becomes the only activity. This method
     * does not touch prefs; callers reset rewardShownKey and isLogin themselves when the session
     * should end.
     */
    private void logoutAndGoToLogin() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(MainActivity_sb.this, LoginActivity_sb.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Writes the default reminder time only when ReminderPrefs reports no alarm yet, then marks it
     * set, so later launches keep any time saved elsewhere and do not schedule again.
     */
    public void setupAlarms() {
        reminderPrefs = new ReminderPrefs(getApplicationContext());
        alarmHour = reminderPrefs.getHour();
        alarmMinute = reminderPrefs.getMinute();

        // If first launch or no saved ones, set default
        if (!reminderPrefs.isAlarmSet()) {
            // The default is hour 8, minute 0, stored in ReminderPrefs before scheduling so both
            // setAlarm calls read the same values.
            alarmHour = 8;     // Default: Daily at 8:00 AM
            alarmMinute = 0;
            alarmRequestCode = 11;

            reminderPrefs.setHour(alarmHour);
            reminderPrefs.setMinute(alarmMinute);

            AlarmScheduler.setAlarm(this, AlarmReceivervideoVideo.class, reminderPrefs.getHour(), reminderPrefs.getMinute());
            AlarmScheduler.setAlarm(this, AlarmReceivervideoVideo.class, alarmHour, alarmMinute);
            reminderPrefs.setAlarmSet(true);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press. Otherwise the first press shows a toast, and
        // a second one within 2000 ms lets the base class leave the screen.
        boolean isDrawerOpen = ((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
        if (isDrawerOpen) {


            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        } else {

            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.backPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.mainActivity_back), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

}
