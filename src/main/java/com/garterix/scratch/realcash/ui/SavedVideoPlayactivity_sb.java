/*
 * Plays the video named by the launching intent's "savedvideourl" extra and lets the user download
 * it to external storage or share it to another app. A tap on any of the five action icons shows
 * loadingDialog and posts an AdDelayRunnable. After 800 ms that runnable either shows an
 * interstitial, whose close callback later calls handleDownloadOption, or calls
 * handleDownloadOption at once. handleDownloadOption acts on a file already on disk, or records
 * shareOption and shareAfterDownload before startDownload, whose completion listener reads both
 * fields to pick the share target. The player is built in onResume and released in onPause and
 * onStop, with window, position and play-when-ready carried in fields and in the saved state.
 */
package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.garterix.scratch.realcash.BaseActivity2;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.utils.AppConstants;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SavedVideoPlayactivity_sb extends BaseActivity2 {

    /**
     * Shown while a download runs and set to its percentage, from 0 to 100, by the progress
     * listener.
     */
    @BindView(R.id.navigation_share)
    NumberProgressBar downloadPro;

    @BindView(R.id.txtAds)
    TextView txtAds;

    @BindView(R.id.img_download)
    ImageView imgDownload;

    @BindView(R.id.img_whatsapp)
    ImageView imgWhatsapp;

    @BindView(R.id.img_facebook)
    ImageView imgFacebook;

    @BindView(R.id.img_instagram)
    ImageView imgInstagram;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.native_banner_ad_container)
    LinearLayout nativeBannerAdContainer;

    private NativeBannerAd nativeBannerAd;

    private ImageView exoControllerImage;

    /**
     * Written in onCreate and saved in onSaveInstanceState; the player's start flag comes from
     * restorePlayWhenReady instead.
     */
    private boolean playWhenReady;
    /**
     * Window index passed to seekTo in initPlayer; updated from the player on each release and
     * kept across recreation through the "window" key.
     */
    private int currentWindow;
    private long playbackPosition;

    private BandwidthMeter bandwidthMeter;

    private DataSource.Factory dataSourceFactory;

    private SimpleExoPlayer player;

    private DefaultTrackSelector trackSelector;

    /**
     * Package-private so AdDelayRunnable can dismiss it when its 800 ms delay ends.
     */
    Dialog loadingDialog ;

    private Dialog shareDialog;


    @BindView(R.id.llView)
    LinearLayout llView;

    /**
     * True for the first player; after that it holds whatever play-when-ready state the released
     * player had, so a paused video stays paused on resume.
     */
    private boolean restorePlayWhenReady;

    private PlayerView playerView;

    private TextView titleView;

    private ImageView backView;

    String videoTitle;

    /**
     * isVideoDownloaded sets downloadedFile, downloadDir and fileName on every call, so it must
     * run before startDownload or any share method reads them.
     */
    File downloadedFile;

    File downloadDir;

    String fileName ;

    /**
     * Set false while a download starts or reports progress, and true on pause, completion or
     * error.
     */
    boolean backEnabled;

    /**
     * False only for the plain download icon; the completion listener then shows a toast instead
     * of sharing.
     */
    boolean shareAfterDownload = true;

    /**
     * Both interstitials are package-private because AdDelayRunnable and its callbacks show and
     * reload them.
     */
    InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * The download icon sets 0, which matches no case in the completion switch.
     */
    int shareOption = 1; //  1 - Whatsapp,  2 - FB,  3- Insta,  4- Generic

    /**
     * Chooses the storage folder in isVideoDownloaded; onCreate overwrites it with the
     * "videoalbum" extra, which defaults to false.
     */
    boolean isAlbumVideo = true;

    /**
     * Stays null unless onCreate parses "savedvideourl". Its readers take it as a string, "null"
     * when unset, so the player and a download report their error.
     */
    URI videoUri = null;

    /**
     * Sends the downloaded file as video/mp4 straight to the Instagram package through the
     * FileProvider authority. Any exception, such as the app being absent or getUriForFile
     * rejecting the file, shows the install toast.
     */
    private void shareToInstagram() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            startActivity(share);
        } catch (Exception e) {
            Toast.makeText(this, "Please install instagram first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Grants read access to the content URI and wraps the intent in a chooser limited to the
     * WhatsApp package.
     */
    private void shareToWhatsapp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            sendIntent.setType("video/*");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sendIntent, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isVideoDownloaded() {
        if (isAlbumVideo){
            downloadDir = new File(Environment.getExternalStorageDirectory() + "/MusicBit/");
        } else {
            downloadDir = new File(Environment.getExternalStorageDirectory() + "/HDVideoStatus/");
        }

        if (!downloadDir.exists()) {
            // mkdir creates only this last folder, directly under the external storage root.
            downloadDir.mkdir();
        }
        // Takes the text after the last '/'. With no slash, lastIndexOf gives -1, so the whole
        // string is kept; a null videoUri gives the file name "null".
        fileName = String.valueOf(videoUri).substring(String.valueOf(videoUri).lastIndexOf('/') + 1);
        downloadedFile = new File(downloadDir + "/" + fileName);

        if (downloadedFile.exists()) {
            return true;
        } else {
            return false;
        }
    }

    // Closes the app when a VPN connection is detected.
    private void checkVpnAndExit() {
        // API 21 and up ask ConnectivityManager about the VPN network type; older versions look
        // for a tunnel interface instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isVpnNetworkActive()) finishActivityCompat();
        } else {
            if (isVpnActive()) finishActivityCompat();
        }
    }

    /**
     * True only when there is an active network and the VPN-type network reports connected or
     * connecting. Without a ConnectivityManager it returns false; any exception returns true,
     * which closes the app in checkVpnAndExit.
     */
    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                return (activeNetwork != null && vpn != null && vpn.isConnectedOrConnecting());
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @SuppressLint("LongLogTag")
    private boolean isVpnActive() {
        // Collects the names of interfaces that are up and returns true when one is "tun0". If
        // listing fails partway, only the names gathered before the exception are checked.
        List interfaceNameList = new ArrayList();
        try {
            List interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            Iterator it = interfaceList.iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) it.next();
                if (networkInterface.isUp()) {
                    interfaceNameList.add(networkInterface.getName());
                }
            }
        } catch (Exception e) {
            Log.d("SavedVideoPlayactivity_sb", "checkVPNBelow: " + e.getMessage());
        }
        return interfaceNameList.contains("tun0");
    }

    private void finishActivityCompat() {
        // API 16 to 20 close every activity in the task, API 21 and up also remove the task; below
        // API 16 neither branch runs and the activity stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }


    /**
     * Fills the ad layout from the loaded native banner and registers its views for clicks.
     * Callers clear the container first, so each media download leaves one ad view in it.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd, ViewGroup adView) {

        // Drops any earlier view registration before the same ad is registered again below.
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        View adView2 = inflater.inflate(R.layout.ads_nb_fb_dark, null);

        adView.addView(adView2);

        NativeAdLayout nativeAdLayout = adView2.findViewById(R.id.nativview);

        LinearLayout adChoicesContainer = adView2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = adView2.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView2.findViewById(R.id.b_name);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);
        nativeBannerAd.registerViewForInteraction(
                adView2, nativeAdIconView, clickableViews);
    }


    /**
     * Builds a new player on every onResume; releasePlayer in onPause and onStop frees it, so only
     * one player exists at a time.
     */
    private void initPlayer() {
        playerView = findViewById(R.id.player_view);
        playerView.requestFocus();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

        playerView.setPlayer(player);
        // Comes from restorePlayWhenReady rather than the restored playWhenReady, so autoplay
        // follows the last released player.
        player.setPlayWhenReady(restorePlayWhenReady);

        // Publishes the URL through the shared AppConstants field for other code to read.
        AppConstants.videoUrl = String.valueOf(videoUri);

        ExtractorMediaSource mediaSource =
                new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(String.valueOf(videoUri)));

        // -1 marks no start position. currentWindow comes from onCreate (0 or the saved "window"
        // value) or from the released player, so this branch runs unless -1 was saved.
        boolean haveStartPosition = currentWindow != -1;
        if (haveStartPosition) {
            player.seekTo(currentWindow, playbackPosition);
        }
        // The second argument is resetPosition. It is false when a start position exists, so the
        // seek above survives preparation. For example, a release at window 0 and 42000 ms resumes
        // there.
        player.prepare(mediaSource, !haveStartPosition, false);
    }

    /**
     * The interstitial starts loading at once; the AdMob interstitial loads with a new request built
     * here.
     */
    @SuppressLint("MissingPermission")
    private void loadAds(String interstitialAdId, String bannerAdId, String rewardedAdId) {
        interstitialAd = new InterstitialAd(this, interstitialAdId);

        interstitialAd.loadAd();


        // The completion callback is empty, and the AdMob load below does not wait for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        // The AdMob unit ID comes from the third argument, which onCreate fills with
        // AppConstants.admobRewardedVideoId.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(rewardedAdId);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Loading runs in two steps: onAdLoaded asks for the media, and onMediaDownloaded puts the ad
     * into native_banner_ad_container.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, AppConstants.fbNativeBannerId);

        NativeAdListener listener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                LinearLayout adView = findViewById(R.id.native_banner_ad_container);

                // Clearing the container first keeps repeated media callbacks from stacking ad
                // views.
                adView.removeAllViews();
                adView.setVisibility(View.VISIBLE);
                populateNativeBannerAd(nativeBannerAd, adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                txtAds.setVisibility(View.GONE);

                // txtAds is hidden for any loaded ad, but media is fetched only when the callback
                // is for the current nativeBannerAd instance.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                nativeBannerAd.downloadMedia();
                return;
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
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Shows a dialog that cannot be cancelled, then hands the tap to AdDelayRunnable after 800 ms.
     * The runnable dismisses the dialog and decides whether an ad runs before the action.
     */
    @OnClick({R.id.img_download, R.id.img_whatsapp, R.id.img_facebook, R.id.img_instagram, R.id.img_share})
    public void onViewClicked(View view) {

        loadingDialog.show();

        new Handler().postDelayed(new AdDelayRunnable(SavedVideoPlayactivity_sb.this,view),800);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every icon follows the same pattern: use the file if it is already on disk, start a download
     * if the device is online, otherwise show a toast. IDs outside the five cases do nothing.
     */
    @SuppressLint("LongLogTag")
    final void handleDownloadOption(View view){
        switch (view.getId()) {
            case R.id.img_download:
                if (isVideoDownloaded()) {
                    Toast.makeText(this, "Video is already downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    if (connectionDetector.isConnected()) {
                        // shareOption 0 together with shareAfterDownload false makes the
                        // completion listener only report success.
                        shareOption = 0;
                        shareAfterDownload = false;
                        startDownload();
                    } else {
                        Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_whatsapp:

                Log.d("SavedVideoPlayactivity_sb", "optionShare: ====================>> "+"1111");
                if (isVideoDownloaded()) {
                    Log.d("SavedVideoPlayactivity_sb", "optionShare: ====================>> "+"2222");
                    shareToWhatsapp();
                } else {

                    Log.d("SavedVideoPlayactivity_sb", "optionShare: ====================>> "+"3333");

                    if (connectionDetector.isConnected()) {

                        Log.d("SavedVideoPlayactivity_sb", "optionShare: ====================>> "+"4444");
                        // These two fields survive until the asynchronous download completes,
                        // where they choose shareToWhatsapp.
                        shareOption = 1;
                        shareAfterDownload = true;
                        startDownload();
                    } else {
                        Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_facebook:
                if (isVideoDownloaded()) {
                    shareToFacebook();
                } else {
                    if (connectionDetector.isConnected()) {
                        shareOption = 2;
                        shareAfterDownload = true;
                        startDownload();
                    } else {
                        Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_instagram:
                if (isVideoDownloaded()) {
                    shareToInstagram();
                } else {
                    if (connectionDetector.isConnected()) {
                        shareOption = 3;
                        shareAfterDownload = true;
                        startDownload();
                    } else {
                        Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_share:
                if (isVideoDownloaded()) {
                    shareGeneric();
                } else {
                    if (connectionDetector.isConnected()) {
                        shareOption = 4;
                        shareAfterDownload = true;
                        startDownload();
                    } else {
                        Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * The order matters: views are bound before the dialogs and ads use them, the extras are read
     * before the title is set, and the bandwidth meter and data source factory are ready before
     * onResume calls initPlayer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video_play);

        ButterKnife.bind(this);

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_adsmusicbit);

        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Back cannot close the dialog; only AdDelayRunnable's dismiss or the cancel in onDestroy
        // closes it.
        loadingDialog.setCancelable(false);

        loadAds(AppConstants.fbInterstitialId, AppConstants.admobBannerId, AppConstants.admobRewardedVideoId);

        checkVpnAndExit();


        loadNativeBannerAd();


        shareDialog = new Dialog(this);
        shareDialog.setContentView(R.layout.dialog_adsmusicbit);
        shareDialog.setCancelable(false);
        if (loadingDialog.getWindow() != null) {
            shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }


        Intent intent = getIntent();

        int pos = 0;

        String videoPath = intent.getStringExtra("video");
        // Each line replaces videoPath; only its last value is left, and later code does not read
        // it.
        videoPath = intent.getStringExtra("overlay");
        videoPath = intent.getStringExtra("view");
        videoPath = intent.getStringExtra("name");
        videoPath = intent.getStringExtra("like");
        videoPath = intent.getStringExtra("share");
        videoPath = intent.getStringExtra("overlay_image");
        videoPath = intent.getStringExtra("watermark");
        int position = intent.getIntExtra("position",pos);


        // Recieve data
        if (getIntent().getExtras() != null) {
            try {
                // A malformed "savedvideourl" throws before videoTitle and isAlbumVideo are read,
                // so the title stays null and isAlbumVideo keeps its default of true.
                videoUri = new URI(getIntent().getStringExtra("savedvideourl"));
                videoTitle = getIntent().getStringExtra("videotitle");
                isAlbumVideo = getIntent().getBooleanExtra("videoalbum",false);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }


        titleView = findViewById(R.id.txt_title);
        backView = findViewById(R.id.iv_back);

        titleView.setText(videoTitle);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });


        // A fresh start plays from window 0 at position 0; a recreated activity restores the three
        // values written in onSaveInstanceState.
        if (savedInstanceState == null) {
            playWhenReady = true;
            currentWindow = 0;
            playbackPosition = 0L;

        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            currentWindow = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");

        }

        // Set here, not in the branch above, so the first player autoplays whether or not state
        // was restored.
        restorePlayWhenReady = true;

        bandwidthMeter = new DefaultBandwidthMeter();

        // The same meter is also the data source's transfer listener, so the bytes it measures
        // drive AdaptiveTrackSelection in initPlayer.
        dataSourceFactory = new DefaultDataSourceFactory(
                this,
                Util.getUserAgent(this, "mediaPlayerSample"),
                (TransferListener) bandwidthMeter);

        exoControllerImage = findViewById(R.id.exo_controller);

        String url = String.valueOf(videoUri);

    }


    /**
     * Destroys the interstitial and cancels the loading dialog so neither stays bound to the
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (interstitialAd != null) interstitialAd.destroy();

        if (loadingDialog != null) loadingDialog.cancel();
    }



    /**
     * The VPN check runs before the player is built, but finishing the activity does not stop
     * initPlayer from running in this call.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkVpnAndExit();
        initPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both onPause and onStop release the player. The null guard makes the second call do
        // nothing, so the state saved by the first call is kept.
        releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onPause has already run releasePlayer by now, so these fields hold the player's last
        // window and position.
        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", currentWindow);
        outState.putLong("position", playbackPosition);
        super.onSaveInstanceState(outState);
    }

    /**
     * Stores player.getPlayWhenReady() in restorePlayWhenReady, and the window and position, for the next
     * initPlayer and the saved state. The null guard makes repeated calls harmless.
     */
    private void releasePlayer() {
        if (player != null) {
            restorePlayWhenReady = player.getPlayWhenReady();
            currentWindow = player.getCurrentWindowIndex();
            playbackPosition = player.getCurrentPosition();
            player.stop();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * Downloads videoUri into downloadDir/fileName as set by the preceding isVideoDownloaded call,
     * and keeps the icons disabled until the download completes or fails.
     */
    public void startDownload() {
        DownloadRequest downloadTask = PRDownloader.download(String.valueOf(videoUri), String.valueOf(downloadDir), fileName)
                .build();

        downloadTask.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                // Download started
                setButtonsEnabled(false);
                backEnabled = false;
                downloadPro.setVisibility(View.VISIBLE);
            }
        });

        downloadTask.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                backEnabled = true;
            }
        });

        // Cancelling is not handled
        downloadTask.setOnCancelListener(new OnCancelListener() {});

        downloadTask.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                backEnabled = false;
                // Multiplying by 100L keeps the math in long before the division. For example,
                // 5,000,000 of 20,000,000 bytes gives 25.
                downloadPro.setProgress( (int)(progress.currentBytes * 100L / progress.totalBytes));
            }
        });

        downloadTask.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Download complete
                backEnabled = true;
                downloadPro.setVisibility(View.GONE);
                Toast.makeText(SavedVideoPlayactivity_sb.this, "Video Download Successfully", Toast.LENGTH_SHORT).show();

                // Icons are enabled again before sharing, so the user can act once the share
                // screen closes.
                setButtonsEnabled(true);
                if (shareAfterDownload) {
                    // Reads the option recorded by handleDownloadOption when the download was
                    // requested; values 1 to 4 each pick one share method.
                    switch (shareOption) {
                        case 1:
                            shareToWhatsapp();
                            break;
                        case 2:
                            shareToFacebook();
                            break;
                        case 3:
                            shareToInstagram();
                            break;
                        case 4:
                            shareGeneric();
                            break;
                    }
                } else {
                    Toast.makeText(SavedVideoPlayactivity_sb.this, "Video Downloaded Successfully", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Error error) {
                // Download failed
                backEnabled = true;
                // Restores the same state as completion, without sharing, so the user can tap
                // again.
                setButtonsEnabled(true);
                downloadPro.setVisibility(View.GONE);
                Toast.makeText(SavedVideoPlayactivity_sb.this, "Video Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void shareToFacebook() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.setPackage("com.facebook.katana");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            startActivity(Intent.createChooser(share, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Please install facebook first", Toast.LENGTH_SHORT).show();
        }
    }


    private void shareGeneric() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            share.setType("video/*");
            startActivity(Intent.createChooser(share, "Share video"));
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Disabled icons ignore taps, so a second download cannot start while one is running; the
     * completion and error listeners enable them again.
     */
    private void setButtonsEnabled(boolean isEnable) {
        imgDownload.setEnabled(isEnable);
        imgFacebook.setEnabled(isEnable);
        imgInstagram.setEnabled(isEnable);
        imgWhatsapp.setEnabled(isEnable);
        imgShare.setEnabled(isEnable);

    }
}
