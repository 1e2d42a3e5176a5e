/*
 * Runs the sign-in screen. On start it closes the app if a VPN is detected. If the device is
 * online, it then reads the API base URL and the ad, policy and video settings from Firebase
 * Realtime Database into AppConstants and prefs. Google and Facebook sign-in both end in
 * loginWithSocialAccount, which sends the name, email, photo, the loginType set by the tapped
 * button and the device ANDROID_ID to apiService.socialLogin. A successful reply is saved to prefs
 * and routes new users to referral entry and returning users to the main screen, while any other
 * user status shows a dialog with a native banner ad.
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
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.api.ApiClient;
import com.garterix.scratch.realcash.api.ApiService;
import com.garterix.scratch.realcash.model.UserResponse;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.garterix.scratch.realcash.utils.ToastUtils;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses prefs, progressDialog, connectionDetector, apiService and historyHelper without declaring
 * them, so they come from BaseActivity. Views are bound by ButterKnife in onCreate, so no bound
 * field may be touched before that call.
 */
public class LoginActivity_sb extends BaseActivity {

    @BindView(R.id.ll_google)
    LinearLayout llGoogle;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.img_support)
    ImageView imgSupport;

    @BindView(R.id.txt_network)
    TextView txtNetwork;
    private GoogleSignInClient googleSignInClient;
    /**
     * Request code passed to startActivityForResult for the Google picker. onActivityResult uses
     * it to tell the Google result apart from the results it forwards to the Facebook
     * callbackManager.
     */
    private int googleSignInRequestCode = 1;
    /**
     * These three are fields rather than locals because the Facebook Graph callback fills them and
     * the email dialog's OK listener reads them later. They are never reset, so a value missing
     * from a later Graph reply keeps whatever an earlier attempt stored.
     */
    private String userName = "";
    private String userEmail = "";
    private String userPhotoUrl = "";
    @BindView(R.id.btn_fb)
    LoginButton btnFb;
    private CallbackManager callbackManager;
    /**
     * Set to google or facebook by onViewClicked just before a sign-in flow starts, and read by
     * loginWithSocialAccount when the result comes back. It therefore names whichever button was
     * tapped last.
     */
    private String loginType;
    /**
     * Read once in onCreate from Settings.Secure and sent with every login request.
     */
    private String androidId;
    /**
     * Holds the most recently enqueued socialLogin call.
     */
    private Call<UserResponse> loginCall;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_data)
    FrameLayout flData;
    @BindView(R.id.ll_no_internet)
    RelativeLayout llNoInternet;
    private DatabaseReference database;
    /**
     * Replaced on every loadAdIntoDialog call. onAdLoaded compares the loaded ad with this field,
     * so only the newest instance downloads its media.
     */
    private NativeBannerAd nativeBannerAd;




    // start google login method
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The picker's outcome returns through onActivityResult under googleSignInRequestCode.
        startActivityForResult(signInIntent, googleSignInRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode != googleSignInRequestCode) {
            // Every other request code belongs to the Facebook LoginButton. Its CallbackManager
            // must receive the result, or the callback registered in initView never fires.
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }
        if (requestCode == googleSignInRequestCode) {
            // A cancelled picker, or one that returns no data, is dropped without any message,
            // leaving the screen unchanged.
            if (resultCode == RESULT_OK && null != data) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
            }
        }


    }

    // check vpn and exit method
    private void checkVpnAndExit() {
        boolean isVpnActive = false;

        // From Lollipop on, ConnectivityManager is asked about the VPN network type. Older
        // releases fall back to scanning the device's network interfaces.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            isVpnActive = isVpnNetworkActive();
        } else {
            isVpnActive = isVpnInterfaceUp();
        }

        if (isVpnActive) {
            // checkVpnAndExit runs from both onCreate and onResume, so a VPN turned on while the
            // app was in the background closes it when the user returns.
            exitApp();
        }
    }

    // check vpn network method; any failure counts as an active vpn
    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive() {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // With no active network at all, the method reports no VPN and returns false before
            // querying TYPE_VPN.
            if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
                return false;
            }

            NetworkInfo vpn = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_VPN);

            // isConnectedOrConnecting also counts a VPN that is still being set up.
            return vpn != null && vpn.isConnectedOrConnecting();

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private boolean isVpnInterfaceUp() {
        // Collects the names of all interfaces that report up. If enumeration throws partway
        // through, the names gathered so far are still checked below.
        List<String> networkInterfaces = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    networkInterfaces.add(networkInterface.getName());
                }
            }
        } catch (Exception ex) {
            Log.d("LoginActivity_sb", "checkVPNBelow: " + ex.getMessage());
        }
        // Only an interface named exactly tun0 counts. For example, up interfaces wlan0, lo and
        // tun0 give true, while tun1 alone gives false.
        return networkInterfaces.contains("tun0");
    }

    // age verify dialog
    private void showAgeVerifyDialog() {
        Dialog dialog = new Dialog(LoginActivity_sb.this);
        // Back presses and outside taps are ignored. The accept text only dismisses this dialog,
        // so a privacy dialog opened underneath stays on screen.
        dialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_ageverify, null);
        dialog.setContentView(dialogView);

        // A transparent window background leaves only the inflated layout's own drawing visible
        // instead of the default dialog frame.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtAccept = dialogView.findViewById(R.id.txt_accept);

        txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) dialog.show();
    }

    // close app method
    private void exitApp() {
        // Between Jelly Bean and KitKat, finishAffinity closes this activity and the ones below it
        // in the task. From Lollipop, finishAndRemoveTask also removes the task from recents.
        // Below Jelly Bean neither branch runs, and the activity stays open.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN &&
                android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }

    // handle google sign method
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed. That skips the login call, and
            // only the status code is logged.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String profPic = "";
            // Photo URL and display name fall back to empty strings when the account has none.
            if (account != null && account.getPhotoUrl() != null) {
                profPic = account.getPhotoUrl().toString();
            }

            String name = "";
            if (account != null && account.getDisplayName() != null) name = account.getDisplayName();

            loginWithSocialAccount(name, account.getEmail(), profPic);

            // Signing the Google client out right after handing the data over means the next
            // Google tap starts a new sign-in instead of reusing this account.
            googleSignInClient.signOut();

        } catch (ApiException e) {
            Log.w("LoginActivity_sb", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Detaches the ad from any earlier views before inflating a fresh ad layout, so the ad is not
     * still tied to a previous view tree when it is registered again below.
     */
    private void populateNativeAd(NativeBannerAd nativeBannerAd, ViewGroup nativeAdPlaceholder) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        View adView = inflater.inflate(R.layout.ads_nb_fb_dark, null);
        // The placeholder is not cleared here. onMediaDownloaded empties it before calling, which
        // keeps repeated loads from stacking ad layouts.
        nativeAdPlaceholder.addView(adView);

        // Create native UI using the ad metadata.
        NativeAdLayout nativeBannerAdContainer = (NativeAdLayout) adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeBannerAdContainer);
        // The AdChoices container is emptied first, so populating again does not stack several
        // AdOptionsView icons.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView.findViewById(R.id.b_name);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // These views are passed to the SDK as tap targets. The icon MediaView is passed both as
        // the media view and as one of the clickable views.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);
        // Register the ad view
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Starts two one-shot Firebase reads, plays the entry animations, and builds the Google and
     * Facebook sign-in clients. The reads complete asynchronously, so the buttons respond before
     * the base URL and policy links arrive. It runs from onCreate and again from the retry text.
     * Each run adds new listeners and replaces googleSignInClient and callbackManager.
     */
    private void initView() {

        Log.e("LoginActivity_sb", "initView: ");
        database = FirebaseDatabase.getInstance().getReference();

        // Every child of the Spinnerbhai node is read as a string and used as the API base URL.
        DatabaseReference myRef = database.getRoot().child("Spinnerbhai");
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read swaps the content for the no-internet panel, whose retry text
                // calls initView again.
                flData.setVisibility(View.GONE);
                llNoInternet.setVisibility(View.VISIBLE);
                Log.e("LoginActivity_sb", "onCancelled: something went wrong " + error.getMessage());
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                progressDialog.dismiss();
                // Each child in turn overwrites AppConstants.baseUrl, the baseurl pref and
                // apiService, so with two children the later one wins. With no children,
                // apiService is not rebuilt and both panels keep their current visibility.
                for (DataSnapshot childSnapshot : snapshot.getChildren()) {
                    flData.setVisibility(View.VISIBLE);
                    llNoInternet.setVisibility(View.GONE);
                    AppConstants.baseUrl = childSnapshot.getValue(String.class);
                    Log.e("LoginActivity_sb", "onDataChange: " + AppConstants.baseUrl);
                    prefs.putString("baseurl", childSnapshot.getValue(String.class));
                    apiService = ApiClient.getClient().create(ApiService.class);
                }
            }
        });

        // Copies ad unit ids, the how-to text, the video base URL and the policy links from
        // Spinnerbhai_ads into AppConstants. A child missing from the snapshot sets its constant
        // to null.
        DatabaseReference myRef1 = database.getRoot().child("Spinnerbhai_ads");
        myRef1.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("LoginActivity_sb", "onCancelled: something went wrong 123 " + error.getMessage());
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Both reads dismiss the shared progressDialog, so the spinner closes when the
                // first of them completes.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                AppConstants.admobAppId = snapshot.child("admob_app_id").getValue(String.class);
                AppConstants.admobBannerId = snapshot.child("admob_banner_id").getValue(String.class);
                AppConstants.ADMOB_INTERSTITIAL_ID = snapshot.child("admob_inter_id").getValue(String.class);
                AppConstants.admobRewardedVideoId = snapshot.child("admob_reward_id").getValue(String.class);
                AppConstants.fbBannerAdsId = snapshot.child("fb_bannerAds_id").getValue(String.class);
                AppConstants.fbInterstitialId = snapshot.child("fb_interAds_id").getValue(String.class);
                AppConstants.fbInterAdsIdVideo = snapshot.child("fb_interAds_id_video").getValue(String.class);
                AppConstants.fbInterAdsIdDashboard = snapshot.child("fb_interAds_id_dashboard").getValue(String.class);
                AppConstants.fbNativeBannerId = snapshot.child("fb_nativeAds_id").getValue(String.class);
                Log.e("LoginActivity_sb", "onDataChange: " + AppConstants.fbNativeBannerId);
                AppConstants.fbNativeAdsIdDialog = snapshot.child("fb_nativeAds_id_dialog").getValue(String.class);
                AppConstants.fbRewardedVideoId = snapshot.child("fb_rewardAds_id").getValue(String.class);
                AppConstants.howToUse = snapshot.child("HowToUse").getValue(String.class);
                AppConstants.ironsrcAppKey = snapshot.child("ironsrc_appkey").getValue(String.class);
                AppConstants.ironsrcFallbackId = snapshot.child("Ironsrc_fallback_id").getValue(String.class);
                AppConstants.videoBaseUrl = snapshot.child("video_base_url").getValue(String.class);
                AppConstants.privacyPolicyUrl = snapshot.child("privacypolicy").getValue(String.class);
                AppConstants.termsAndCondUrl = snapshot.child("termsandcond").getValue(String.class);

                // The privacy dialog is raised here, after termsAndCondUrl and privacyPolicyUrl
                // are assigned, so its two links open the addresses just loaded. It only appears
                // while the PRIVACY_ACCEPTED flag is unset.
                if (!prefs.getBoolean(AppConstants.PRIVACY_ACCEPTED)) {
                    showPrivacyDialog();
                }

            }
        });

        // The top and bottom halves slide in with separate animations.
        Animation animationTop = AnimationUtils.loadAnimation(LoginActivity_sb.this, R.anim.translate_one);
        Animation animationBottom = AnimationUtils.loadAnimation(LoginActivity_sb.this, R.anim.translate_two);
        llTop.startAnimation(animationTop);
        llBottom.startAnimation(animationBottom);

        // requestEmail makes the account carry an email, which handleGoogleSignInResult passes on
        // to the login request.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(LoginActivity_sb.this, gso);

        //facebook
        callbackManager = CallbackManager.Factory.create();

        // set the login button's read permissions
        btnFb.setReadPermissions(Arrays.asList("email"));

        // Callback registration
        btnFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After a successful Facebook login, the Graph me request fetches the profile. The
                // name comes from the response JSON and the photo from the current Profile at 200
                // by 200 pixels.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        try {
                            // Reads response.getJSONObject rather than the object parameter. A
                            // reply without a name leaves userName at its previous value.
                            if (response.getJSONObject() != null && response.getJSONObject().has("name")) {
                                userName = response.getJSONObject().getString("name");
                            }

                            if (Profile.getCurrentProfile() != null) {
                                userPhotoUrl = Profile.getCurrentProfile().getProfilePictureUri(200, 200).toString();
                            }

                            try {
                                // use the email from the response if it has one, otherwise ask for it
                                if (response.getJSONObject() != null && response.getJSONObject().has("email")) {
                                    userEmail = response.getJSONObject().getString("email");

                                    // Logging out of Facebook right after the login request is
                                    // sent means the LoginButton's next click starts a new
                                    // Facebook login.
                                    loginWithSocialAccount(userName, userEmail, userPhotoUrl);

                                    LoginManager.getInstance().logOut();

                                } else {
                                    // When the Graph reply has no email, the user is asked to type
                                    // one into a non-cancelable dialog. Only OK with a valid
                                    // address, or the close icon, ends it.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity_sb.this);
                                    builder.setCancelable(false);
                                    View info = LayoutInflater.from(LoginActivity_sb.this).inflate(R.layout.dialog_email, null);
                                    builder.setView(info);
                                    AlertDialog dialog = builder.create();
                                    if (dialog.getWindow() != null)
                                        dialog.getWindow().setGravity(Gravity.CENTER);

                                    TextView txtOk = info.findViewById(R.id.txt_ok);
                                    EditText etEmail = info.findViewById(R.id.et_etEmail);
                                    ImageView img_close = info.findViewById(R.id.img_close);

                                    txtOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Empty text and text that fails
                                            // Patterns.EMAIL_ADDRESS each show a toast and keep
                                            // the dialog open. For example, text without an @ sign
                                            // is rejected.
                                            userEmail = etEmail.getText().toString();

                                            if (userEmail.isEmpty()) {
                                                Toast.makeText(LoginActivity_sb.this, getResources().getString(R.string.email_enter), Toast.LENGTH_SHORT).show();
                                            } else {
                                                if (Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                                                    if (dialog != null && dialog.isShowing())
                                                        dialog.dismiss();

                                                    loginWithSocialAccount(userName, userEmail, userPhotoUrl);

                                                    LoginManager.getInstance().logOut();

                                                } else {
                                                    Toast.makeText(LoginActivity_sb.this, getResources().getString(R.string.entervalidemail), Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        }
                                    });

                                    img_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (dialog != null && dialog.isShowing())
                                                dialog.dismiss();

                                            // Closing without an email logs out of Facebook and
                                            // sends no login request.
                                            LoginManager.getInstance().logOut();
                                        }
                                    });

                                    // The Graph reply arrives asynchronously and may come after
                                    // the activity has begun finishing. The isFinishing check
                                    // avoids showing a dialog on a window that is going away.
                                    if (dialog != null && !dialog.isShowing() && !isFinishing())
                                        dialog.show();
                                }


                            } catch (JSONException e) {
                                // A JSON read error ends the attempt by logging out of Facebook,
                                // without any login call.
                                LoginManager.getInstance().logOut();
                            }
                        } catch (JSONException e) {
                            LoginManager.getInstance().logOut();
                        }
                    }
                });

                Bundle parameters = new Bundle();
                // Several fields are requested, but only name and email are read from the reply.
                parameters.putString("fields", "id,name,first_name,last_name,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged. The user stays on this screen and can tap
                // again.
                Log.d("LoginActivity_sb", "onSuccess: ----------------------------->>>222 ");

            }

            @Override
            public void onError(FacebookException e) {

                Log.d("LoginActivity_sb", "onSuccess: ----------------------------->>>333 " + e);

            }
        });
    }

    /**
     * Loads a native banner ad for the given dialog view. onAdLoaded hides the txt_ads placeholder
     * and starts the media download, and onMediaDownloaded then shows the dialog's container and
     * fills it through populateNativeAd.
     */
    private void loadAdIntoDialog(View dialogView) {
        nativeBannerAd = new NativeBannerAd(LoginActivity_sb.this, AppConstants.fbNativeBannerId);
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                                LinearLayout nativeAdContainer = dialogView.findViewById(R.id.native_banner_ad_container_dialog);
                                // The container is emptied first because populateNativeAd adds its
                                // layout without clearing.
                                nativeAdContainer.removeAllViews();
                                nativeAdContainer.setVisibility(View.VISIBLE);

                                populateNativeAd(nativeBannerAd, nativeAdContainer);
                            }

                            // On a load error nothing in the dialog changes, so txt_ads stays
                            // visible.
                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                if (dialogView != null) {
                                    // The placeholder text is hidden as soon as the ad loads,
                                    // before its media has arrived.
                                    dialogView.findViewById(R.id.txt_ads).setVisibility(View.GONE);
                                }

                                // Only the ad still held in the field downloads media. A callback
                                // from an ad that a later call has replaced does nothing.
                                if (nativeBannerAd != null && nativeBannerAd == ad) {
                                    nativeBannerAd.downloadMedia();
                                }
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
     * Checks connectivity, then passes on the loginType and androidId fields. When offline it only
     * shows a toast, and the caller still signs out of Google or Facebook afterwards.
     */
    private void loginWithSocialAccount(String name, String email, String pic) {
        if (connectionDetector.isConnected()) {
            loginUser(name, email, pic, loginType, androidId);
        } else
            ToastUtils.makeToast(LoginActivity_sb.this, getResources().getString(R.string.connection_title), Toast.LENGTH_LONG, false).show();
    }

    private void loginUser(String name, String email, String pic, String loginType, String android_id) {
        // The spinner is not shown once the activity is finishing. Every outcome of the call
        // dismisses it again.
        if (!isFinishing()) progressDialog.show();

        // Sends the profile data, the login type and device id, plus a fixed theme string.
        loginCall = apiService.socialLogin(name, email, pic, loginType, android_id, "pinktheme");

        loginCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

                // On a network or parsing failure the spinner closes and a retry toast appears.
                // Nothing is retried automatically.
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                Toast.makeText(LoginActivity_sb.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

                if (response.isSuccessful()) {
                    UserResponse responses = response.body();
                    // A success value of 1 means the account was accepted. Any other value shows
                    // the email-exists toast and keeps the user here.
                    if (responses.success == 1) {
                        AppConstants.userDetails = responses;

                        // The whole reply is stored as JSON under userdetails, with isLogin set to
                        // true, in addition to the in-memory AppConstants.userDetails.
                        prefs.putString("userdetails", new Gson().toJson(responses));
                        prefs.putBoolean("isLogin", Boolean.TRUE);

                        // Only the first user's status, compared with 0 ignoring case, lets the
                        // user in. Any other value opens the reward dialog and leaves the user on
                        // this screen.
                        if (AppConstants.userDetails.users.get(0).status.equalsIgnoreCase("0")) {
                            Intent intent;
                            // When newUser is 1, a registration entry with the current date, time
                            // and user id is added to local history, and the referral screen opens
                            // in a new task with the back stack cleared. A returning user goes to
                            // MainActivity without those flags.
                            if (responses.newUser == 1) {
                                historyHelper.addHistory(getCurrentDate(), getCurrentTime(),
                                        getResources().getString(R.string.historyActivity_user_rege), 0, String.valueOf(AppConstants.userDetails.users.get(0).userId));
                                intent = new Intent(LoginActivity_sb.this, ReferralCodeActivity_sb.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            } else {
                                intent = new Intent(LoginActivity_sb.this, MainActivity_sb.class);
                            }
                            startActivity(intent);
                            // Finishing this activity keeps Back from returning to the login
                            // screen after entry.
                            finish();
                        } else {
                            if (!isFinishing()) {
                                showRewardDialog();
                            }
                        }
                    } else {
                        ToastUtils.makeToast(LoginActivity_sb.this, getResources().getString(R.string.loginActivity_emailExist), Toast.LENGTH_SHORT, false).show();
                    }
                } else {
                    // A non-successful HTTP reply gets the same retry toast as a failure.
                    Toast.makeText(LoginActivity_sb.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Shows a dialog with a native banner ad loaded into it. Both the more text and the back icon
     * only dismiss it, so the user stays on the login screen.
     */
    @SuppressLint("SetTextI18n")
    private void showRewardDialog() {

        final Dialog dialog = new Dialog(LoginActivity_sb.this);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_check_reward = layoutInflater.inflate(R.layout.dialog_check_reward_four, null);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            // The window attributes are changed in place before setContentView, giving the dialog
            // the DialogAnimation_2 enter and exit animation.
            wmlp.windowAnimations = R.style.DialogAnimation_2;
        }

        dialog.setContentView(dialog_check_reward);
        TextView txtMore = dialog_check_reward.findViewById(R.id.txt_more);
        ImageView imgBack = dialog_check_reward.findViewById(R.id.img_back);
        TextView txtAds = dialog_check_reward.findViewById(R.id.txt_ads);

        // The ad load starts before the dialog is shown. Its callbacks fill the dialog's container
        // once the ad and its media arrive.
        loadAdIntoDialog(dialog_check_reward);

        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) dialog.show();
    }

    /**
     * Google and Facebook taps require both the privacy flag and a connection. Without the flag
     * the privacy dialog opens instead, and when offline a toast appears.
     */
    @OnClick({R.id.ll_google, R.id.ll_facebook, R.id.ll_skip, R.id.img_support, R.id.txt_network})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.ll_google:
                if (prefs.getBoolean(AppConstants.PRIVACY_ACCEPTED)) {
                    if (connectionDetector.isConnected()) {
                        // loginType must be set before the flow starts, because
                        // loginWithSocialAccount reads it when the result arrives.
                        loginType = "google";
                        startGoogleSignIn();
                    } else
                        ToastUtils.makeToast(LoginActivity_sb.this, getResources().getString(R.string.connection_title), Toast.LENGTH_LONG, false).show();
                } else {
                    showPrivacyDialog();
                }

                break;
            case R.id.ll_facebook:
                if (prefs.getBoolean(AppConstants.PRIVACY_ACCEPTED)) {
                    if (connectionDetector.isConnected()) {
                        loginType = "facebook";
                        // performClick starts the LoginButton's own login flow. Its result comes
                        // back through onActivityResult to the callback registered in initView.
                        btnFb.performClick();
                    } else
                        ToastUtils.makeToast(LoginActivity_sb.this, getResources().getString(R.string.connection_title), Toast.LENGTH_LONG, false).show();
                } else {
                    showPrivacyDialog();
                }

                break;
            case R.id.ll_skip:
                // Skip and support open their screens without checking privacy or connectivity.
                i = new Intent(LoginActivity_sb.this, SkipActivity.class);
                startActivity(i);
                break;
            case R.id.img_support:
                i = new Intent(LoginActivity_sb.this, SupportActivity_sb.class);
                startActivity(i);
                break;
            case R.id.txt_network:
                // Retry reruns initView, which reads Firebase again and rebuilds the sign-in
                // clients. Unlike onCreate, it does not show progressDialog first.
                if (connectionDetector.isConnected()) {

                    flData.setVisibility(View.VISIBLE);
                    llNoInternet.setVisibility(View.GONE);
                    initView();

                } else {
                    flData.setVisibility(View.GONE);
                    llNoInternet.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The dialog is not cancelable. Accept with the checkbox ticked is the only way to close it,
     * and it stores PRIVACY_ACCEPTED so later taps skip the dialog.
     */
    private void showPrivacyDialog() {
        Dialog dialog = new Dialog(LoginActivity_sb.this);
        dialog.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_privacy, null);
        dialog.setContentView(dialogView);

        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtAccept = dialogView.findViewById(R.id.txt_accept);
        TextView txtDecline = dialogView.findViewById(R.id.txt_decline);
        TextView txtTermsAndCond = dialogView.findViewById(R.id.txt_termsandcond);
        TextView txtPrivacyPolicy = dialogView.findViewById(R.id.txt_privacy);
        CheckBox cbPrivacy = dialogView.findViewById(R.id.cb_privacy);


        txtTermsAndCond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity_sb.this, WebUrlActivity_sb.class);
                intent.putExtra("title", getResources().getString(R.string.loginActivity_termsandcondition));
                // Both link texts give WebUrlActivity_sb a title and the URL that initView loaded
                // into AppConstants.
                intent.putExtra("weburl", AppConstants.termsAndCondUrl);
                startActivity(intent);
            }
        });
        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity_sb.this, WebUrlActivity_sb.class);
                intent.putExtra("title", getResources().getString(R.string.languageActivity_privacy_policy));
                intent.putExtra("weburl", AppConstants.privacyPolicyUrl);
                startActivity(intent);
            }
        });

        txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept with the box unticked only shows a toast and leaves the dialog open with
                // the flag unset.
                if (!cbPrivacy.isChecked()) {
                    Toast.makeText(LoginActivity_sb.this, "Please accept you are 18 year old.", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    prefs.putBoolean(AppConstants.PRIVACY_ACCEPTED, Boolean.TRUE);
                }
            }
        });

        txtDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decline opens the age dialog on top, and the privacy dialog stays open beneath
                // it.
                showAgeVerifyDialog();
            }
        });


        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind. Exiting does not return from onCreate, so the setup below
        // still runs while the task is being closed.
        checkVpnAndExit();
        Glide.with(this);
        // Sent with every login request as the device identifier.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (connectionDetector.isConnected()) {

            flData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            // The spinner shown here is closed by the Firebase callbacks in initView or by a later
            // login reply.
            if (progressDialog != null && !isFinishing()) {
                progressDialog.show();
            }
            initView();

        } else {
            // Offline, the content is replaced by the no-internet panel, and initView is deferred
            // until the retry text is tapped while connected.
            flData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            // Cancelling here closes a spinner that is still showing along with the activity.
            progressDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VPN check repeats each time the screen returns to the foreground.
        checkVpnAndExit();
    }
}
