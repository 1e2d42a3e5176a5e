/*
 * Runs a spin-the-wheel screen. A finished spin, or a watched rewarded video, opens a reward
 * dialog whose button posts the result through ApiService.updateSpin and stores the returned user
 * record in AppConstants.userDetails and prefs. A tap on the play area first checks that
 * BroadcastService is not running and that the network is up, then rotates the wheel.
 * onStopRotation then chooses between the reward dialog and the limit dialog from the remaining
 * spin count. After a claim the service is started, and its countdown broadcasts, received while
 * the screen is resumed, re-enable play when they reach zero. Rewarded videos from
 * com.facebook.ads and Google Mobile Ads are loaded side by side, and a VPN check on create and
 * resume closes the task.
 */
package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.api.ApiClient;
import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.services.BroadcastService;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.SoundPlayer;
import com.garterix.scratch.realcash.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SpinbyEarnActivity_sb extends BaseActivity {
    /**
     * Shown for a fixed 800 ms before a rewarded video is chosen. It is built once in initScreen
     * and is non-cancelable, so only showRewardAd's delayed runnable dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Fallback rewarded video, shown only when the com.facebook.ads rewardedAd has nothing loaded;
     * it is fetched in initRewardedAd and paused and resumed with the activity.
     */
    private com.google.android.gms.ads.reward.RewardedVideoAd adMobRewardedAd;

    @BindView(R.id.txt_spin)
    TextView txtSpin;
    @BindView(R.id.txt_coin)
    TextView txtCoin;
    @BindView(R.id.wheel)
    SpinningWheelView wheel;
    @BindView(R.id.ll_play)
    FrameLayout llPlay;
    @BindView(R.id.ll_moreSpin)
    FrameLayout llMoreSpin;
    @BindView(R.id.btn_play)
    TextView btnPlay;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_please)
    TextView txtPlease;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.native_banner_ad_container)
    LinearLayout nativeBannerAdContainer;
    @BindView(R.id.txt_ads)
    TextView txtAds;

    /**
     * Both are loaded in initScreen: the blink one pulses the reward dialog's instruction text,
     * and the translate one slides txtPlease in on every countdown broadcast.
     */
    private Animation blinkAnimation;
    private Animation translateAnimation;

    /**
     * Speaks "Start Now" when the countdown reaches zero. The engine initializes asynchronously,
     * so the US locale is set only once onInit reports a status other than ERROR.
     */
    private TextToSpeech textToSpeech;


    /**
     * Set in onPause so that the next onStopRotation only clears it instead of granting a reward.
     */
    private boolean ignoreNextRotation = false;
    /**
     * Gate for starting a spin. It is cleared when the wheel stops and set again when a dialog's
     * back image is tapped, the claim call returns or fails, or the screen resumes.
     */
    private boolean spinEnabled = true;
    /**
     * Holds the most recent updateSpin request; each claim tap replaces it.
     */
    private Call<UserResponse> spinCall;
    /**
     * nativeBannerAd fills the screen's own banner container. dialogNativeBannerAd is recreated
     * for each reward or limit dialog and destroyed before its replacement.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeBannerAd dialogNativeBannerAd;
    /**
     * The com.facebook.ads rewarded video, preferred over adMobRewardedAd; it is replaced with a
     * fresh instance after every close or completion.
     */
    private RewardedVideoAd rewardedAd;

    /**
     * Same view as the ButterKnife-bound wheel field, looked up again in setupSpinWheel.
     */
    private SpinningWheelView spinWheel;


    /**
     * Attaches the AdMob listener and requests the first ad. Only onRewarded acts: it grants one
     * spin through the reward dialog when online and not finishing, and shows a toast otherwise.
     * Load failures are ignored here; showRewardAd re-requests when nothing is loaded.
     */
    private void loadAdMobRewardedAd() {
        adMobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                if (connectionDetector.isConnected()) {
                    if (!isFinishing()) {
                        // userId comes from the first entry of the cached user list. The arguments
                        // spin "1", coin "0", type "1" make the dialog offer one extra spin rather
                        // than coins.
                        showRewardDialog(AppConstants.userDetails.users.get(0).userId, "1", "0", "1");
                    }
                } else {
                    ToastUtils.error(SpinbyEarnActivity_sb.this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT, false).show();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int reason) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }
        });
        adMobRewardedAd.loadAd(AppConstants.admobRewardedVideoId, new AdRequest.Builder().build());
    }

    /**
     * The com.facebook.ads instance must exist before setupRewardedListener, which calls loadAd on
     * it. The AdMob object is the shared instance returned by MobileAds.
     */
    private void initRewardedAd() {
        rewardedAd = new RewardedVideoAd(this, AppConstants.fbRewardedVideoId);

        setupRewardedListener();

        adMobRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        loadAdMobRewardedAd();
    }

    /**
     * Builds one listener and starts the first load with it. Later instances are loaded with the
     * same listener (this), so the reward and reload behaviour carries over to every replacement.
     */
    private void setupRewardedListener() {
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("SpinbyEarnActivity_sb", "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("SpinbyEarnActivity_sb", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("SpinbyEarnActivity_sb", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("SpinbyEarnActivity_sb", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("SpinbyEarnActivity_sb", "Rewarded video ad closed!");
                // Load a new ad
                rewardedAd = new RewardedVideoAd(SpinbyEarnActivity_sb.this, AppConstants.fbRewardedVideoId);
                // A new instance is loaded after each close, and the field now points at it, so
                // showRewardAd checks a fresh ad.
                rewardedAd.loadAd(rewardedAd.buildLoadAdConfig().withAdListener(this).build());
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("SpinbyEarnActivity_sb", "Rewarded video completed!");
                // Completion, not close, is what grants the spin: this opens the same one-spin
                // dialog as the AdMob onRewarded path.
                if (connectionDetector.isConnected()) {
                    if (!isFinishing()) {
                        showRewardDialog(AppConstants.userDetails.users.get(0).userId, "1", "0", "1");
                    }
                } else {
                    ToastUtils.error(SpinbyEarnActivity_sb.this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT, false).show();
                }
                // Load a new ad
                rewardedAd = new RewardedVideoAd(SpinbyEarnActivity_sb.this, AppConstants.fbRewardedVideoId);
                rewardedAd.loadAd(rewardedAd.buildLoadAdConfig().withAdListener(this).build());
            }
        };

        rewardedAd.loadAd(
                rewardedAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Wires the wheel's stop callback and the play button. A spin runs from the play tap, which
     * disables both buttons, to onStopRotation, which re-enables them and routes the result.
     */
    private void setupSpinWheel() {
        spinWheel = findViewById(R.id.wheel);
        spinWheel.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onRotation() {
            }

            @Override
            public void onStopRotation(String result) {

                // Blocks another spin until a dialog is closed or the claim call returns. The
                // buttons become clickable again right away, but the play tap still checks
                // spinEnabled.
                spinEnabled = false;
                llPlay.setClickable(true);
                llMoreSpin.setClickable(true);

                // While ignoreNextRotation is set, the stop is dropped and the flag is reset, so
                // exactly one stop is skipped.
                if (!ignoreNextRotation) {
                    if (AppConstants.userDetails != null) {
                        // spins is kept as a decimal string in the cached user record. Zero leads
                        // only to the limit dialog; any other value offers the wheel result as
                        // coins, with spin "1", coin set to the result and type "0".
                        if (Integer.parseInt(AppConstants.userDetails.users.get(0).spins) != 0) {
                            if (!isFinishing()) {
                                showRewardDialog(AppConstants.userDetails.users.get(0).userId, "1", result, "0");
                            }
                        } else {
                            if (!isFinishing()) {
                                showLimitDialog(getResources().getString(R.string.spinandearnActivity_limit));
                            }
                        }
                    } else {
                        // Without a cached user there is no userId to credit, so the screen is
                        // left.
                        onBackPressed();
                    }
                } else {
                    ignoreNextRotation = false;
                }
            }

        });

        // The wheel takes no touches itself; rotation only starts from the llPlay tap below.
        spinWheel.setEnabled(false);

        llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: block, running BroadcastService, connectivity, then
                // spinEnabled. While the service runs, a tap only opens the notify dialog.
                if (isBlocked()) {
                    return;
                }
                if (isServiceRunning(BroadcastService.class)) {
                    showNotifyDialog(SpinbyEarnActivity_sb.this);
                } else {
                    if (connectionDetector.isConnected()) {
                        if (spinEnabled) {
                            // Both buttons stay unclickable until onStopRotation, so a second tap
                            // cannot start an overlapping spin or open the video offer mid-spin.
                            llPlay.setClickable(false);
                            llMoreSpin.setClickable(false);

                            SoundPlayer.play(SpinbyEarnActivity_sb.this, R.raw.bottlesound, 80);
                            spinWheel.rotate(80.0f, 10000, 20);
                        }
                    } else {
                        ToastUtils.error(SpinbyEarnActivity_sb.this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT, false).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinby_earn);
        ButterKnife.bind(this);
        initScreen();
    }

    /**
     * Runs once per creation. The VPN check comes first and may finish the task before anything
     * else is set up; apiService must exist before any claim tap reaches updateSpin.
     */
    private void initScreen() {

        checkVpnAndExit();
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
        translateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_left);
        Glide.with(this);

        // The base URL is copied from prefs into AppConstants before ApiClient builds the service.
        AppConstants.baseUrl = prefs.getString("baseurl");
        apiService = ApiClient.getClient().create(ApiService.class);
        loadNativeBannerAd();

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR)
                    textToSpeech.setLanguage(Locale.US);
            }
        });

        txtTitle.setText(getString(R.string.spinActivity_title));

        // Built once and reused by every showRewardAd call; its layout is inflated here and not
        // touched again.
        loadingDialog = new Dialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_ads_two, null);
        loadingDialog.setContentView(contentView);
        loadingDialog.setCancelable(false);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initRewardedAd();
        setupSpinWheel();
    }

    /**
     * Compares the fully qualified class name with every entry getRunningServices returns, where
     * Integer.MAX_VALUE removes the count limit. It returns true on the first match and false when
     * the list is empty.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads in two stages. onAdLoaded hides the placeholder text and requests media; only
     * onMediaDownloaded clears the container and places the ad view in it. On error, txtAds stays
     * visible and the container is unchanged.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, AppConstants.fbNativeBannerId);
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                LinearLayout nativeAdPlacement = findViewById(R.id.native_banner_ad_container);
                                nativeAdPlacement.removeAllViews();
                                nativeAdPlacement.setVisibility(View.VISIBLE);
                                inflateNativeAd(nativeBannerAd, nativeAdPlacement);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                txtAds.setVisibility(View.GONE);
                                // Callbacks from any instance other than the current field are
                                // ignored, so a stale ad never downloads media into the container.
                                if (nativeBannerAd == null || nativeBannerAd != ad) {
                                    return;
                                }
                                nativeBannerAd.downloadMedia();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        })
                        .build());
    }

    /**
     * Uses the same two-stage load as loadNativeBannerAd, but into the dialog's own container. The
     * previous dialog ad is destroyed first, so only one dialog ad is live, shared by the reward
     * and limit dialogs.
     */
    private void loadDialogNativeAd(View contentView) {
        if (dialogNativeBannerAd != null) {
            dialogNativeBannerAd.destroy();
        }
        dialogNativeBannerAd = new NativeBannerAd(this, AppConstants.fbNativeBannerId);
        dialogNativeBannerAd.loadAd(
                dialogNativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                LinearLayout nativeAdPlacement = contentView.findViewById(R.id.native_banner_ad_container_dialog);
                                ((LinearLayout) nativeAdPlacement).removeAllViews();
                                nativeAdPlacement.setVisibility(View.VISIBLE);
                                inflateNativeAd(dialogNativeBannerAd, nativeAdPlacement);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.e("SpinbyEarnActivity_sb", "onError: " + adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The dialog's txt_ads is hidden as soon as any ad loads, even one
                                // that the next check drops.
                                if (contentView != null) {
                                    contentView.findViewById(R.id.txt_ads).setVisibility(View.GONE);
                                }
                                // If another dialog has opened in the meantime,
                                // dialogNativeBannerAd points at the newer ad, and this stale
                                // callback stops here.
                                if (dialogNativeBannerAd == null || dialogNativeBannerAd != ad) {
                                    return;
                                }
                                dialogNativeBannerAd.downloadMedia();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        })
                        .build());
    }

    /**
     * Shows the loading dialog, then after 800 ms on the calling (main) thread picks a video. Any
     * ad not yet loaded gets a new request. The com.facebook.ads ad is shown if ready, else the
     * AdMob one, else a toast appears and nothing else changes. The spin itself is granted later
     * by the ad listeners, not here.
     */
    private void showRewardAd() {
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                // loadAd is asynchronous, so an ad requested here can only be ready for a later
                // call, not for the check just below.
                if (rewardedAd != null && !rewardedAd.isAdLoaded()) {
                    rewardedAd.loadAd();
                }

                if (adMobRewardedAd != null && !adMobRewardedAd.isLoaded()) {
                    adMobRewardedAd.loadAd(AppConstants.admobRewardedVideoId, new AdRequest.Builder().build());
                }

                if (rewardedAd.isAdLoaded()) {
                    rewardedAd.show();
                } else {
                    if (adMobRewardedAd.isLoaded()) {
                        adMobRewardedAd.show();
                    } else {
                        Toast.makeText(SpinbyEarnActivity_sb.this, getString(R.string.try_after_some_time), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Reached only when a video was shown; it resets the play label and makes play
                // clickable again.
                btnPlay.setText(getResources().getString(R.string.spinActivity_play));
                llPlay.setClickable(true);
            }
        }, 800);
    }

    /**
     * Each broadcast shows txtPlease, restarts its slide animation and updates the number. It is
     * registered only between onResume and onPause, so broadcasts sent while paused are missed.
     */
    private final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            txtPlease.setVisibility(View.VISIBLE);
            txtPlease.startAnimation(translateAnimation);
            updateCountdown(intent);
        }
    };

    /**
     * Shows whole seconds left, truncated, so 4500 ms displays 4. Anything under 1000 ms displays
     * 0, and so does a missing "countdown" extra, which reads as 0. Either case speaks "Start Now"
     * with QUEUE_FLUSH, re-enables play and hides txtPlease. Intents with no extras at all are
     * ignored.
     */
    private void updateCountdown(Intent intent) {
        if (intent.getExtras() != null) {
            long millisUntilFinished = intent.getLongExtra("countdown", 0);
            txtNumber.setText(String.valueOf(millisUntilFinished / 1000));
            if (millisUntilFinished / 1000 <= 0) {
                textToSpeech.speak("Start Now", TextToSpeech.QUEUE_FLUSH, null);
                llPlay.setClickable(true);
                txtPlease.setVisibility(View.GONE);
            }
        }
    }

    // Closes the app when a VPN is detected
    private void checkVpnAndExit() {
        // Only one detection method runs per API level; the other flag stays false, so the check
        // below depends on that method alone.
        boolean vpnNetworkActive;
        boolean isVpnConnected;
        // From Lollipop on, ConnectivityManager is asked about the VPN network type; older devices
        // fall back to scanning interface names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isVpnConnected = false;
            vpnNetworkActive = isVpnNetworkActive();
        } else {
            vpnNetworkActive = false;
            isVpnConnected = isVpnConnected();
        }
        if (vpnNetworkActive || isVpnConnected) {
            closeAppTask();
        }
    }

    // Checks whether a VPN network is connected
    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive() {
        // Reports true only when an active network exists and the VPN network entry is connected
        // or connecting. Any exception also counts as true, so a failure here closes the task.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && cm.getActiveNetworkInfo() != null && cm.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Collects the names of interfaces that are up and reports true when one is named tun0. If
     * enumeration throws, the names gathered so far are kept, possibly none, which gives false.
     */
    private boolean isVpnConnected() {
        List<String> netInterfaces = new ArrayList<String>();
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp()) netInterfaces.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            Log.d("SpinbyEarnActivity_sb", "checkVPNBelow: " + ex.getMessage());
        }
        return netInterfaces.contains("tun0");
    }

    /**
     * From Jelly Bean up to Lollipop, every activity in the affinity is finished. From Lollipop
     * on, the task is also removed from recents. Below Jelly Bean nothing happens and the screen
     * stays open.
     */
    private void closeAppTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }

    /**
     * Binds a loaded ad to a fresh view. The old registration is cleared first so the ad is tied
     * to one view only; then the layout is added to the placement, filled with advertiser name,
     * body text and call to action, and registered with the icon as media view. A missing call to
     * action becomes INVISIBLE, not GONE, so it keeps its space.
     */
    private void inflateNativeAd(NativeBannerAd nativeBannerAd, ViewGroup nativeAdPlacement) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        View adView = inflater.inflate(R.layout.ads_nb_fb_dark, null);
        nativeAdPlacement.addView(adView);
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The AdOptionsView goes in at index 0 of an emptied container, so repeated inflation
        // never stacks two.
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView.findViewById(R.id.b_name);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        sponsoredLabel.setText(nativeBannerAd.getAdBodyText());

        // Only these four views respond to taps on the ad; the rest of the layout is passive.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(sponsoredLabel);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Opens a non-cancelable dialog that offers a reward and credits it on the server. type "0"
     * means coins from the wheel; anything else means an extra spin. For example, type "0" with
     * coin "50" reads youwon 50 coins, and type "1" with spin "1" reads youget 1 spin. Every call
     * builds a new dialog and replaces dialogNativeBannerAd.
     */
    public void showRewardDialog(final String userId, final String spin, final String coin, final String type) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View alertLayout = layoutInflater.inflate(R.layout.dialog_check_reward, null);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(alertLayout);

        TextView txtMore = alertLayout.findViewById(R.id.txt_more);
        TextView txtCounter = alertLayout.findViewById(R.id.txt_counter);
        TextView txtInstruct = alertLayout.findViewById(R.id.txt_instruct);
        TextView txtInfo = alertLayout.findViewById(R.id.txt_info);
        ImageView imgBack = alertLayout.findViewById(R.id.img_back);
        TextView txtAds = alertLayout.findViewById(R.id.txt_ads);

        loadDialogNativeAd(alertLayout);

        txtInfo.setText(type.equalsIgnoreCase("0") ? getString(R.string.youwon) + " " + coin + " " + getString(R.string.coins) : getString(R.string.youget) + " " + spin + " " + getString(R.string.spin));
        txtCounter.setVisibility(View.VISIBLE);
        txtInstruct.setVisibility(View.VISIBLE);
        txtInstruct.startAnimation(blinkAnimation);
        startCountdown(txtMore, txtCounter, txtInstruct, blinkAnimation);

        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBlocked()) {
                    return;
                }
                if (connectionDetector.isConnected()) {
                    dialog.show();
                    // userId, spin, coin and type are sent to the server unchanged, with a fixed
                    // tag string as the last argument.
                    spinCall = apiService.updateSpin(userId, spin, coin, type, "spin_limit_mainactivity");
                    spinCall.enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            // Whatever the outcome, spinning is re-enabled. Unless the activity is
                            // finishing, the open dialog is closed and BroadcastService is started
                            // if it is not already running.
                            spinEnabled = true;
                            if (dialog != null && dialog.isShowing()) {
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                    if (!isServiceRunning(BroadcastService.class)) {
                                        startService(new Intent(SpinbyEarnActivity_sb.this, BroadcastService.class));
                                    }
                                }
                            }

                            if (response.isSuccessful()) {
                                // A status of 0 from the server logs the user out: both flags are
                                // cleared before goToLogin.
                                if (response.body().status == 0) {
                                    prefs.putBoolean(AppConstants.rewardShownKey, false);
                                    prefs.putBoolean("isLogin", false);
                                    goToLogin();
                                } else {
                                    SoundPlayer.play(SpinbyEarnActivity_sb.this, R.raw.coins_collect, 100);
                                    // The server's reply replaces the cached user. History gets an
                                    // entry with the coin string, the labels are refreshed, and
                                    // the record is saved as JSON under "userdetails".
                                    AppConstants.userDetails = response.body();
                                    historyHelper.addHistory(getCurrentDate(), getCurrentTime(), getResources().getString(R.string.historyActivity_spin), 0, coin);
                                    if (AppConstants.userDetails != null) {
                                        txtSpin.setText(String.valueOf(AppConstants.userDetails.users.get(0).spins));
                                        txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
                                    }

                                    prefs.putString("userdetails", new Gson().toJson(AppConstants.userDetails));
                                    ToastUtils.success(SpinbyEarnActivity_sb.this, type.equalsIgnoreCase("0") ? getResources().getString(R.string.coin_successfully_added) : getResources().getString(R.string.spin_added_successfully), Toast.LENGTH_SHORT, false).show();

                                }
                            } else {
                                ToastUtils.error(SpinbyEarnActivity_sb.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT, false).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<UserResponse> call, Throwable t) {
                            // The service is started on failure too, and play is made unclickable
                            // until a countdown broadcast reaches zero.
                            spinEnabled = true;
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                if (!isServiceRunning(BroadcastService.class)) {
                                    llPlay.setClickable(false);
                                    startService(new Intent(SpinbyEarnActivity_sb.this, BroadcastService.class));
                                }
                            }
                            ToastUtils.error(SpinbyEarnActivity_sb.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT, false).show();
                        }

                    });
                } else {
                    // When offline, the dialog stays open and spinning is re-enabled, so the wheel
                    // can be spun again without claiming.
                    spinEnabled = true;
                    ToastUtils.error(SpinbyEarnActivity_sb.this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT, false).show();
                }

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without claiming drops the reward and allows a new spin; no server call
                // is made.
                spinEnabled = true;
                dialog.dismiss();
            }
        });

        // Shown only while the activity is not finishing, with the dialog sound played alongside.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
            SoundPlayer.play(SpinbyEarnActivity_sb.this, R.raw.dialog_sound, 80);
        }

    }

    /**
     * Shown when the cached spin count is zero, with points as the message text. The button opens
     * PurchaseActivity_sb, the back image re-enables spinning, and a dialog native ad is loaded as
     * in the reward dialog.
     */
    public void showLimitDialog(String points) {
        final Dialog dialog = new Dialog(SpinbyEarnActivity_sb.this);
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View alertLayout = layoutInflater.inflate(R.layout.dialog_check_limit, null);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        }
        dialog.setContentView(alertLayout);

        TextView txtMore = alertLayout.findViewById(R.id.txt_more);
        TextView txtInfo = alertLayout.findViewById(R.id.txt_info);
        ImageView imgBack = alertLayout.findViewById(R.id.img_back);
        TextView txtAds = alertLayout.findViewById(R.id.txt_ads);

        loadDialogNativeAd(alertLayout);

        txtInfo.setText(points);
        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // spinEnabled stays false on this path until onResume sets it again when the user
                // returns.
                startActivity(new Intent(SpinbyEarnActivity_sb.this, PurchaseActivity_sb.class));
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                spinEnabled = true;
            }
        });

        if (!dialog.isShowing()) {
            SoundPlayer.play(SpinbyEarnActivity_sb.this, R.raw.dialog_sound, 80);
            dialog.show();
        }

    }

    /**
     * Shown instead of a spin or the video offer while BroadcastService runs; its single button
     * only dismisses it.
     */
    public void showNotifyDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alertLayout = layoutInflater.inflate(R.layout.dialog_notify, null);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        }
        dialog.setContentView(alertLayout);

        TextView txtMore = alertLayout.findViewById(R.id.txt_more);

        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            SoundPlayer.play(context, R.raw.dialog_sound, 80);
            dialog.show();
        }

    }

    /**
     * ButterKnife routes the back image and the more-spin area here; the play area has its own
     * listener, set in setupSpinWheel.
     */
    @OnClick({R.id.img_left, R.id.ll_moreSpin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.ll_moreSpin:
                // Uses the same block and running-service checks as the play tap, but connectivity
                // is not checked before offering the video.
                if (isBlocked()) {
                    return;
                }
                if (isServiceRunning(BroadcastService.class)) {
                    showNotifyDialog(this);
                } else {
                    showMoreSpinDialog();
                }
                break;
        }
    }

    /**
     * Asks before a rewarded video is shown: Watch Now closes the dialog and hands over to
     * showRewardAd, and Not Now only closes.
     */
    public void showMoreSpinDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View alertLayout = layoutInflater.inflate(R.layout.dialog_info, null);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        }
        dialog.setContentView(alertLayout);

        TextView txtNotNow = alertLayout.findViewById(R.id.txt_notnow);
        TextView txtWatchNow = alertLayout.findViewById(R.id.txt_watchnow);

        txtNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showRewardAd();
            }
        });

        if (!dialog.isShowing()) {
            SoundPlayer.play(SpinbyEarnActivity_sb.this, R.raw.dialog_sound, 80);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Sounds and the wheel stop whenever the screen leaves view; onDestroy stops the wheel
        // again.
        super.onStop();
        SoundPlayer.stop();
        if (spinWheel != null) {
            spinWheel.onStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with registerReceiver in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(countdownReceiver);
        adMobRewardedAd.pause(this);
        // Any stop the wheel reports from now until onResume is skipped by onStopRotation.
        ignoreNextRotation = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The VPN check repeats on every return to the screen, not only at creation.
        checkVpnAndExit();

        // Broadcasts with this action feed countdownReceiver until the matching unregister in
        // onPause.
        registerReceiver(countdownReceiver, new IntentFilter("com.garterix.scratch.realcash.countdown_br"));
        // Resuming always allows a spin again, whatever state a dialog or call left behind.
        spinEnabled = true;
        // A stop while paused has reported by now; the next stop is a spin of the user's.
        ignoreNextRotation = false;
        if (AppConstants.userDetails != null) {
            txtSpin.setText(String.valueOf(AppConstants.userDetails.users.get(0).spins));
            txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
        }

        // Resumes the AdMob instance to match the pause in onPause.
        adMobRewardedAd.resume(this);

    }

    @Override
    public void onDestroy() {

        // Releases every ad object, the speech engine, the wheel and the base class's
        // progressDialog before super.onDestroy runs last.
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (dialogNativeBannerAd != null) {
            dialogNativeBannerAd.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (spinWheel != null) {
            spinWheel.onStop();
        }
        if (adMobRewardedAd != null) {
            adMobRewardedAd.destroy(this);
        }

        super.onDestroy();
    }

}
