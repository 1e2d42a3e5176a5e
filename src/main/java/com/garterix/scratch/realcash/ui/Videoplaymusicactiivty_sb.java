/*
 * Plays a video URL from the launching intent and lets the user download it to a folder on
 * external storage and share it, with an interstitial offered before each such action. A tap goes
 * onViewClicked, then AdRunnable, then an ad callback or straight to handleShareClick, which calls
 * isVideoDownloaded and then either shares the file or calls downloadVideo, whose completion
 * shares according to shareTarget. The player is rebuilt in onResume and released in onPause,
 * onStop and onDestroy, carrying the play position across. When playback ends, a reward dialog
 * credits coins through the API, or a limit dialog shows when no spins remain; onResume also
 * closes the task when a VPN is detected.
 */
package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.api.ApiClient;
import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.SoundPlayer;
import com.garterix.scratch.realcash.utils.ToastUtils;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;

import java.io.File;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Videoplaymusicactiivty_sb extends BaseActivity2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txtCoin)
    TextView txtCoin;
    @BindView(R.id.txtSpin)
    TextView txtSpin;
    @BindView(R.id.txtAds)
    TextView txtAds;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.downloadPro)
    NumberProgressBar downloadPro;
    @BindView(R.id.llView)
    LinearLayout llView;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.video)
    RelativeLayout video;
    @BindView(R.id.native_banner_ad_container)
    LinearLayout nativeBannerAdContainer;
    @BindView(R.id.img_whatsapp)
    ImageView imgWhatsapp;
    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.spin4)
    View viewShadow;
    /**
     * Loaded in loadInterstitialAds, shown and reloaded by AdRunnable and
     * InterstitialDismissListener, and destroyed in onDestroy.
     */
    InterstitialAd facebookInterstitial;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Share that onDownloadComplete runs after a download: 1 WhatsApp, 2 Facebook, 3 Instagram, 4
     * system chooser, 0 for a plain download. It is only read when shareAfterDownload is true.
     */
    int shareTarget = 1;
    boolean shareAfterDownload = false;
    /**
     * fileName is derived from the video URI by isVideoDownloaded; videoName comes from the intent
     * and is shown as the title.
     */
    String fileName, videoName;
    private Animation blinkAnimation;
    /**
     * Both are set by isVideoDownloaded and read by downloadVideo and the share methods, so they
     * are null until that method has run.
     */
    File storageFolder, downloadedFile;
    /**
     * Cleared while a download is running so the back button shows a wait toast instead of
     * leaving.
     */
    boolean backEnabled = true;
    private PlayerView exoPlayerView;
    private SimpleExoPlayer player;
    private boolean playWhenReady;
    /**
     * Window index and position captured by releasePlayer and used by initPlayer to seek before
     * prepare; also saved in onSaveInstanceState.
     */
    private int playbackWindow;
    private long playbackPosition;
    private DefaultTrackSelector trackSelector;
    /**
     * Starts true so the first player plays at once; releasePlayer then copies the player's
     * play-when-ready flag, so a paused video stays paused after a pause and resume.
     */
    private boolean resumePlayback;
    private BandwidthMeter bandwidthMeter;
    private DataSource.Factory dataSourceFactory;
    /**
     * Package-visible because AdRunnable dismisses it when the post-tap delay ends.
     */
    Dialog loadingDialog;
    private Dialog rewardDialog, adsDialog, limitDialog;
    private Call<UserResponse> rewardCall;
    public ApiService apiService;
    private NativeBannerAd nativeBannerAd;
    private NativeBannerAd dialogNativeBannerAd;
    private ImageView controllerImage;
    /**
     * Stays null if the intent URL cannot be parsed; every use goes through String.valueOf.
     */
    URI videoUri = null;
    /**
     * Static, so it is shared by every instance and overwritten by each onCreate.
     */
    static String videoUrl;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private ImageView backButton;
    @BindView(R.id.img_instagram)
    ImageView imgInstagram;
    @BindView(R.id.img_download)
    ImageView imgDownload;

    @SuppressLint("MissingPermission")
    private void loadInterstitialAds(String fbInterstitialId, String unity_game_id, String adMobInterstitialId) {

        facebookInterstitial = new InterstitialAd(Videoplaymusicactiivty_sb.this, fbInterstitialId);
        // Load a new interstitial.
        facebookInterstitial.loadAd();
        // The completion callback is empty, so the AdMob load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(adMobInterstitialId);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Loads the page's native banner: onAdLoaded hides the placeholder text and starts the media
     * download, then onMediaDownloaded fills the container through populateNativeAd.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, AppConstants.fbNativeBannerId);
        nativeBannerAd.loadAd(nativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        LinearLayout adChoicesContainer = findViewById(R.id.native_banner_ad_container);
                        // Clearing first keeps repeated media callbacks from stacking ad views in
                        // the container.
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.setVisibility(View.VISIBLE);
                        populateNativeAd(nativeBannerAd, adChoicesContainer);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        txtAds.setVisibility(View.GONE);
                        // Native ad is loaded and ready to be displayed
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
                })
                .build());

    }

    /**
     * Same load flow as loadNativeBannerAd, but the ad goes into the container inside the dialog
     * view passed in. Each reward or limit dialog calls this again and replaces
     * dialogNativeBannerAd.
     */
    private void loadDialogBannerAd(View dialogView) {
        dialogNativeBannerAd = new NativeBannerAd(this, AppConstants.fbNativeBannerId);
        dialogNativeBannerAd.loadAd(dialogNativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        LinearLayout adChoicesContainer = dialogView.findViewById(R.id.native_banner_ad_container_dialog);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.setVisibility(View.VISIBLE);
                        populateNativeAd(dialogNativeBannerAd, adChoicesContainer);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (dialogView != null) {
                            dialogView.findViewById(R.id.txt_ads).setVisibility(View.GONE);
                        }
                        // Because the field is replaced per dialog, a late callback from an
                        // earlier dialog's ad fails this identity check and stops here.
                        if (dialogNativeBannerAd == null || dialogNativeBannerAd != ad) {
                            return;
                        }
                        dialogNativeBannerAd.downloadMedia();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                })
                .build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Binding comes before initViewsAndData because ad callbacks started there touch bound
        // views such as txtAds.
        ButterKnife.bind(this);
        initViewsAndData(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // backEnabled is false while downloadVideo is running, so leaving mid-download is refused
        // with a toast.
        if (backEnabled)
            super.onBackPressed();
        else
            Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the tapped action once any interstitial has been dealt with. isVideoDownloaded is
     * always evaluated first, which also sets the folder, file name and file that the download and
     * share steps use. Example: WhatsApp tapped, no local file, online: shareTarget becomes 1,
     * shareAfterDownload true, the download starts, and on completion shareToWhatsApp runs.
     * Offline with no file, only a toast shows.
     */
    final void handleShareClick(View view) {
        switch (view.getId()) {
            case R.id.img_whatsapp:
                if (isVideoDownloaded())
                    shareToWhatsApp();
                else if (connectionDetector.isConnected()) {
                    shareTarget = 1;
                    shareAfterDownload = true;
                    downloadVideo();
                } else
                    Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                break;

            case R.id.img_facebook:
                if (isVideoDownloaded())
                    shareToFacebook();
                else if (connectionDetector.isConnected()) {
                    shareTarget = 2;
                    shareAfterDownload = true;
                    downloadVideo();
                } else
                    Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();

                break;

            case R.id.img_instagram:
                if (isVideoDownloaded())
                    shareToInstagram();
                else if (connectionDetector.isConnected()) {
                    shareTarget = 3;
                    shareAfterDownload = true;
                    downloadVideo();
                } else
                    Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                break;

            case R.id.img_share:
                if (isVideoDownloaded())
                    shareToAnyApp();
                else if (connectionDetector.isConnected()) {
                    shareTarget = 4;
                    shareAfterDownload = true;
                    downloadVideo();
                } else
                    Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                break;

            case R.id.img_download:
                if (isVideoDownloaded())
                    Toast.makeText(this, "Video is already downloaded", Toast.LENGTH_SHORT).show();
                else if (connectionDetector.isConnected()) {
                    // A plain download clears shareAfterDownload, so completion shows only a toast
                    // and opens no share.
                    shareTarget = 0;
                    shareAfterDownload = false;
                    downloadVideo();
                } else
                    Toast.makeText(this, "Please start internet", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The Facebook ad is destroyed here; the AdMob interstitial has no matching call in this
        // method.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // releasePlayer is idempotent, so calling it after onPause and onStop have already
        // released the player does nothing.
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open reward or limit dialog before the player is released; onResume builds a
        // new player from the saved position.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
        if (limitDialog != null && limitDialog.isShowing()) {
            limitDialog.dismiss();
        }
        releasePlayer();
    }


    @Override
    public void onResume() {
        super.onResume();
        // closeApp finishes the task, but this method still runs to the end afterwards.
        checkVpnAndExit();
        // The loading dialog is reshown on every resume and is closed by the player listener once
        // tracks are known.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        if (AppConstants.userDetails != null) {
            txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
            txtSpin.setText(String.valueOf(AppConstants.userDetails.users.get(0).spins));
        }

        // The API client is rebuilt from the stored base URL on each resume, as initViewsAndData
        // also does at creation.
        AppConstants.baseUrl = prefs.getString("baseurl");
        apiService = ApiClient.getClient().create(ApiService.class);
        initPlayer();
    }

    /**
     * Builds a new player each call, because releasePlayer discards the old one: adaptive track
     * selection driven by the shared bandwidth meter, no on-screen controller, a listener for
     * end-of-playback rewards, then a seek to the saved window and position before prepare.
     */
    private void initPlayer() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.show();
        exoPlayerView = findViewById(R.id.player_view);
        exoPlayerView.requestFocus();
        AdaptiveTrackSelection.Factory adaptiveTrackSelection = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(adaptiveTrackSelection);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        exoPlayerView.setUseController(false);
        exoPlayerView.setPlayer(player);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // Tracks become known once the media has opened, which is taken as the end of
                // loading.
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // On end of playback, a non-zero spin count opens the reward dialog and zero opens
                // the limit dialog; nothing shows when no user details are loaded. The isFinishing
                // checks keep dialogs off a closing activity.
                if (playbackState == Player.STATE_ENDED) {
                    if (AppConstants.userDetails != null) {
                        if (Integer.parseInt(AppConstants.userDetails.users.get(0).spins) != 0) {
                            if (!isFinishing())
                                showRewardDialog();
                        } else {
                            if (!isFinishing())
                                showLimitDialog(getResources().getString(R.string.videoDetailsActivity_limit));
                        }
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }
        });
        // Uses resumePlayback rather than playWhenReady, so the state captured by releasePlayer is
        // what carries over.
        player.setPlayWhenReady(resumePlayback);
        // Records the URL being played in AppConstants.currentVideoUrl before the media source is
        // built.
        AppConstants.currentVideoUrl = String.valueOf(videoUri);
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(String.valueOf(videoUri)));

        // -1 means no saved window to resume
        boolean haveResumePosition = playbackWindow != -1;
        if (haveResumePosition) {
            player.seekTo(playbackWindow, playbackPosition);
        }
        // The second argument resets the position; it is true only when no window was saved, since
        // a reset would discard the seek above.
        player.prepare(mediaSource, !haveResumePosition, false);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the fields last filled by releasePlayer or initViewsAndData; initViewsAndData
        // reads them back on re-creation.
        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", playbackWindow);
        outState.putLong("position", playbackPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Captures play state, window and position before releasing, then nulls the player, so later
     * calls from onStop or onDestroy skip the block.
     */
    private void releasePlayer() {
        if (player != null) {
            resumePlayback = player.getPlayWhenReady();
            playbackWindow = player.getCurrentWindowIndex();
            playbackPosition = player.getCurrentPosition();
            player.stop();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    //    load data and initialize button clicks
    private void initViewsAndData(Bundle savedInstanceState) {
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_blink);
        //load intertitial ads
        loadInterstitialAds(AppConstants.fbInterstitialId, AppConstants.unityGameId, AppConstants.ADMOB_INTERSTITIAL_ID);

        //load native ad
        loadNativeBannerAd();
        AppConstants.baseUrl = prefs.getString("baseurl");
        apiService = ApiClient.getClient().create(ApiService.class);

        // The loading dialog cannot be cancelled, so the user waits until AdRunnable or the player
        // listener dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_adsmusicbit);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        loadingDialog.setCancelable(false);

        adsDialog = new Dialog(this);
        adsDialog.setContentView(R.layout.dialog_adsmusicbit);
        adsDialog.setCancelable(false);
        adsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("video");
        String view = intent.getStringExtra("overlay");
        String share = intent.getStringExtra("view");
        videoName = intent.getStringExtra("name");
        String like = intent.getStringExtra("like");
        share = intent.getStringExtra("share");
        String url = intent.getStringExtra("overlay_image");
        String sound_algorithem = intent.getStringExtra("watermark");
        int position = intent.getIntExtra("position", 0);

        try {
            // Spaces become %20 so the URI constructor accepts the URL; isVideoDownloaded later
            // turns %20 into underscores. Example: a URL ending in my clip.mp4 gives my%20clip.mp4
            // here and the file name my_clip.mp4.
            videoUri = new URI(videoUrl.replaceAll(" ", "%20"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        txtTitle = findViewById(R.id.txt_title);
        backButton = findViewById(R.id.iv_back);
        txtTitle.setText(videoName);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With no saved state, playback starts at window 0, position 0; otherwise the saved bundle
        // values are used.
        if (savedInstanceState == null) {
            playWhenReady = true;
            playbackWindow = 0;
            playbackPosition = 0;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            playbackWindow = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        }
        // Set to true whatever the saved state, so the first initPlayer always starts playing.
        resumePlayback = true;
        bandwidthMeter = new DefaultBandwidthMeter();
        // The same meter feeds the track selector in initPlayer and serves as the data source's
        // transfer listener, so adaptive selection sees measured bandwidth.
        dataSourceFactory = new DefaultDataSourceFactory(Videoplaymusicactiivty_sb.this, Util.getUserAgent(Videoplaymusicactiivty_sb.this, "mediaPlayerSample"), (TransferListener) bandwidthMeter);
        controllerImage = findViewById(R.id.exo_controller);
        String log = String.valueOf(videoUri);

    }

    /**
     * Shows the loading dialog, then after 800 ms hands the tap to AdRunnable, which shows an
     * interstitial or calls handleShareClick. The view travels with it so the action matches the
     * button pressed.
     */
    @OnClick({R.id.img_share, R.id.img_facebook, R.id.img_whatsapp, R.id.img_instagram, R.id.img_download})
    public void onViewClicked(View view) {
        loadingDialog.show();
        new Handler().postDelayed(new AdRunnable(this, view), 800);
    }

    public void showLimitDialog(String message) {
        // A new dialog is built on each call, with its own native banner loaded through
        // loadDialogBannerAd.
        limitDialog = new Dialog(this);
        limitDialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_check_limit, null);

        if (limitDialog.getWindow() != null) {
            limitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            limitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        }
        limitDialog.setContentView(layout);

        TextView txtMore = layout.findViewById(R.id.txt_more);
        TextView txtInfo = layout.findViewById(R.id.txt_info);


        ImageView ivPlay = layout.findViewById(R.id.img_back);
        TextView message1 = layout.findViewById(R.id.txt_ads);
        loadDialogBannerAd(layout);
        txtInfo.setText(message);

        // The more button closes the dialog and opens PurchaseActivity_sb.
        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (limitDialog != null && limitDialog.isShowing())
                    limitDialog.dismiss();
                startActivity(new Intent(Videoplaymusicactiivty_sb.this, PurchaseActivity_sb.class));
            }
        });

        // The back image replays the video from the start and resumes playback.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitDialog.dismiss();
                player.seekTo(0);
                player.setPlayWhenReady(true);
            }
        });

        // The sound plays only when the dialog is actually shown.
        if (limitDialog != null && !limitDialog.isShowing() && !isFinishing()) {
            SoundPlayer.play(this, R.raw.dialog_sound, 80);
            limitDialog.show();

        }
    }

    /**
     * Expects isVideoDownloaded to have run, because it sets storageFolder and fileName used here
     * and downloadedFile used on completion. Start and progress callbacks lock the UI; completion
     * and error unlock it, and completion may run a share.
     */
    public void downloadVideo() {
        DownloadRequest request = PRDownloader.download(String.valueOf(videoUri), String.valueOf(storageFolder), fileName).build();
        request.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                // Buttons stay disabled for the whole download so a second download or share
                // cannot start.
                setButtonsEnabled(false);
                backEnabled = false;
                llProgress.setVisibility(View.VISIBLE);
            }
        });

        request.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                backEnabled = true;
            }
        });
        request.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

        request.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                backEnabled = false;
                // Multiplying before dividing keeps long integer math from truncating to 0:
                // 5242880 of 20971520 bytes gives 5242880 * 100 / 20971520 = 25.
                downloadPro.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
            }
        });

        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                backEnabled = true;
                llProgress.setVisibility(View.GONE);
                Toast.makeText(Videoplaymusicactiivty_sb.this, "Video Download Successfully", Toast.LENGTH_SHORT).show();
                setButtonsEnabled(true);
                // The saved path is passed to scanMediaFile before any share runs.
                scanMediaFile(Videoplaymusicactiivty_sb.this, downloadedFile.getPath());
                if (shareAfterDownload) {
                    // A shareTarget outside 1 to 4 matches no case, so nothing is shared.
                    switch (shareTarget) {
                        case 1:
                            shareToWhatsApp();
                            break;

                        case 2:
                            shareToFacebook();
                            break;

                        case 3:
                            shareToInstagram();
                            break;

                        case 4:
                            shareToAnyApp();
                            break;
                    }
                } else
                    Toast.makeText(Videoplaymusicactiivty_sb.this, "Video Downloaded Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Error error) {
                // On error the UI is unlocked and the progress bar hidden, the same as on success,
                // but no share runs.
                backEnabled = true;
                setButtonsEnabled(true);
                llProgress.setVisibility(View.GONE);
                Toast.makeText(Videoplaymusicactiivty_sb.this, "Video Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Enables or disables all five action buttons together.
     */
    private void setButtonsEnabled(boolean b) {
        imgDownload.setEnabled(b);
        imgFacebook.setEnabled(b);
        imgInstagram.setEnabled(b);
        imgWhatsapp.setEnabled(b);
        imgShare.setEnabled(b);
    }

    private void shareToAnyApp() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The file goes out as a FileProvider content URI rather than a file path; the
            // authority must match the provider declared for the app.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            share.setType("video/*");
            startActivity(Intent.createChooser(share, "Share video"));
        } catch (Exception e) {
            Toast.makeText(Videoplaymusicactiivty_sb.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToFacebook() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            // setPackage limits the intent to the Facebook app; any exception shows the install
            // prompt.
            share.setPackage("com.facebook.katana");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            startActivity(Intent.createChooser(share, "Share video"));
        } catch (Exception e) {
            Toast.makeText(Videoplaymusicactiivty_sb.this, "Please install facebook first", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToInstagram() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            // The intent starts directly with no chooser, so a missing Instagram app throws
            // ActivityNotFoundException and reaches the catch.
            startActivity(share);
        } catch (Exception e) {
            Toast.makeText(Videoplaymusicactiivty_sb.this, "Please install instagram first", Toast.LENGTH_SHORT).show();
        }

    }

    private void shareToWhatsApp() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setPackage("com.whatsapp");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.garterix.scratch.realcash.provider", downloadedFile));
            share.setType("video/*");
            // Grants the receiving app read access to the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share video"));
        } catch (Exception e) {
            Toast.makeText(Videoplaymusicactiivty_sb.this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Has side effects as well as a result: it creates the folder if missing (one level only),
     * sets fileName from the last path segment of the URI with %20 turned into underscores, and
     * sets downloadedFile. Example: a URI ending in /videos/my%20clip.mp4 gives
     * MusicBit/my_clip.mp4 under external storage.
     */
    private boolean isVideoDownloaded() {
        storageFolder = new File(Environment.getExternalStorageDirectory() + "/MusicBit/");
        if (!storageFolder.exists())
            storageFolder.mkdir();
        fileName = String.valueOf(videoUri).substring(String.valueOf(videoUri).lastIndexOf('/') + 1);
        fileName = fileName.replace("%20", "_");
        downloadedFile = new File(storageFolder + "/" + fileName);

        if (downloadedFile.exists())
            return true;
        else
            return false;
    }

    /**
     * Lollipop and later ask ConnectivityManager; older versions scan network interface names.
     */
    private void checkVpnAndExit() {
        boolean isVpnActive;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isVpnActive = isVpnNetworkActive();
        } else {
            isVpnActive = isVpnConnected();
        }

        if (isVpnActive) {
            closeApp();
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive(){
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @SuppressLint("LongLogTag")
    private boolean isVpnConnected() {
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        }catch (Exception e){
            Log.d("Videoplaymusicactiivty_sb", "checkVPNBelow: "+e.getMessage());
        }

        return networkList.contains("tun0");
    }

    /**
     * Jelly Bean up to before Lollipop calls finishAffinity, Lollipop and later call
     * finishAndRemoveTask, and older versions do nothing.
     */
    private void closeApp(){
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP))
            finishAffinity();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAndRemoveTask();
    }

    /**
     * Fills a container with a native banner: unregisters earlier views, inflates the ad layout,
     * adds the AdOptionsView, sets the texts and registers the clickable views, with the icon view
     * as the ad's media view.
     */
    private void populateNativeAd(NativeBannerAd nativeBannerAd, ViewGroup container) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        View adView = inflater.inflate(R.layout.ads_nb_fb_dark, null);
        container.addView(adView);

        // Add the AdOptionsView
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);

        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView.findViewById(R.id.b_name);

        // Set the text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);

        // Register the clickable views for interaction.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Offers the coin reward after playback ends: it shows the configured videoCoins amount, runs
     * startCountdown on the claim button, and loads a native banner into the dialog. Claiming
     * calls addCoins; on success the new user details replace the global ones, a history entry is
     * written, the display is updated, playback restarts and the details are stored as JSON.
     */
    public void showRewardDialog() {
        rewardDialog = new Dialog(this);
        rewardDialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_check_reward, null);

        if (rewardDialog.getWindow() != null) {
            rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rewardDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        }
        rewardDialog.setContentView(layout);

        TextView txtMore = layout.findViewById(R.id.txt_more);
        TextView txtInfo = layout.findViewById(R.id.txt_info);
        TextView txtInstruct = layout.findViewById(R.id.txt_instruct);
        TextView txtCounter = layout.findViewById(R.id.txt_counter);

        ImageView ivPlay = layout.findViewById(R.id.img_back);
        TextView message = layout.findViewById(R.id.txt_ads);
        loadDialogBannerAd(layout);
        txtInfo.setText(getResources().getString(R.string.youwon) + " " + AppConstants.userDetails.settings.get(0).videoCoins + " " + getResources().getString(R.string.coins));
        txtCounter.setVisibility(View.VISIBLE);
        txtInstruct.startAnimation(blinkAnimation);
        startCountdown(txtMore, txtCounter, txtInstruct, blinkAnimation);

        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second quick tap is ignored when isDoubleClick reports true, which keeps a
                // second addCoins request from starting.
                if (isDoubleClick())
                    return;
                if (connectionDetector.isConnected()) {
                    showProgressDialog();
                    // Sends the user id and the configured videoCoins amount; the call is kept in
                    // rewardCall.
                    rewardCall = apiService.addCoins(AppConstants.userDetails.users.get(0).userId, "0", AppConstants.userDetails.settings.get(0).videoCoins, "1", "video_earn_limit_mainactivity");
                    rewardCall.enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onFailure(Call<UserResponse> call, Throwable t) {
                            // On network failure the dialog and progress are closed and an error
                            // toast shows; no coins are recorded locally.
                            if (rewardDialog != null && rewardDialog.isShowing())
                                rewardDialog.dismiss();
                            hideProgressDialog();
                            ToastUtils.error(Videoplaymusicactiivty_sb.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT, false).show();
                        }

                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            if (rewardDialog != null && rewardDialog.isShowing())
                                rewardDialog.dismiss();
                            hideProgressDialog();
                            // A response that is not successful only closes the dialog and
                            // progress, with no message.
                            if (response.isSuccessful()) {
                                // Status 0 clears the reward and login flags and sends the user to
                                // login instead of crediting coins.
                                if (response.body().status == 0) {
                                    prefs.putBoolean(AppConstants.rewardShownKey, false);
                                    prefs.putBoolean("isLogin", false);
                                    goToLogin();
                                } else {
                                    SoundPlayer.play(Videoplaymusicactiivty_sb.this, R.raw.coins_collect, 100);
                                    // The response replaces the global user details so later
                                    // screens see the new coin and spin counts; it is persisted
                                    // under "userdetails" below.
                                    AppConstants.userDetails = response.body();
                                    historyHelper.addHistory(getCurrentDate(), getCurrentTime(), getResources().getString(R.string.historyActivity_video_earn), 0, String.valueOf(AppConstants.userDetails.settings.get(0).videoCoins));
                                    if (AppConstants.userDetails != null) {
                                        txtCoin.setText(String.valueOf(AppConstants.userDetails.users.get(0).coins));
                                        txtSpin.setText(String.valueOf(AppConstants.userDetails.users.get(0).spins));
                                        // A user who has left has no player; the next resume builds one.
                                        if (player != null) {
                                            player.seekTo(0);
                                            player.setPlayWhenReady(true);
                                        }
                                    }
                                    prefs.putString("userdetails", new Gson().toJson(AppConstants.userDetails));
                                    ToastUtils.success(Videoplaymusicactiivty_sb.this, getResources().getString(R.string.coin_successfully_added), Toast.LENGTH_SHORT, false).show();

                                }
                            }
                        }
                    });
                } else
                    ToastUtils.error(Videoplaymusicactiivty_sb.this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT, false).show();
            }

        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this way skips the claim and does not restart playback.
                rewardDialog.dismiss();
            }
        });

        // Shown only if still hidden and the activity is not finishing; the sound plays only in
        // that case.
        if (rewardDialog != null && !rewardDialog.isShowing() && !isFinishing()) {
            SoundPlayer.play(this, R.raw.dialog_sound, 80);
            rewardDialog.show();

        }
    }
}
