/*
 * Holds process-wide mutable static values that screens read and write directly, plus fixed key
 * strings for stored preferences. The non-final fields start as null or 0 and are lost when the
 * process ends, so code running in a new process must set them again before reading them.
 */
package com.garterix.scratch.realcash.utils;

import com.garterix.scratch.realcash.model.UserResponse;

/**
 * Values shared across screens. The ad ids, page URLs and video base URL are set from the
 * database tree in LoginActivity_sb and MainActivity_sb; the API base URL is stored as "baseurl".
 */
public class AppConstants {

    /**
     * AppTestSupport.setUpDevice resets this to null before each test, which is the state a fresh
     * process starts in.
     */
    public static UserResponse userDetails;
    public static String baseUrl;
    public static String videoBaseUrl;
    public static String privacyPolicyUrl;
    public static String termsAndCondUrl;

    public static String admobAppId;
    public static String admobBannerId;
    public static String ADMOB_INTERSTITIAL_ID;
    public static String admobRewardedVideoId;
    public static String fbBannerAdsId;
    public static String fbInterstitialId;
    public static String fbInterAdsIdVideo;
    public static String fbInterAdsIdDashboard;
    public static String fbNativeBannerId;
    public static String fbNativeAdsIdDialog;
    public static String fbRewardedVideoId;
    public static String unityGameId;
    public static String howToUse;
    public static String ironsrcAppKey;
    public static String ironsrcFallbackId;

    public static String videoUrl;
    public static String currentVideoUrl;
    public static int SELECTED_POSITION;

    /**
     * These finals are keys, not values; PRIVACY_ACCEPTED, for example, is stored through
     * CounterPrefs.putBoolean. Changing a key's text makes values saved under the old text
     * unreachable.
     */
    public static final String PRIVACY_ACCEPTED = "privacy_accepted";
    public static final String rewardShownKey = "reward_shown";
    public static final String languageExtraKey = "from_dashboard";
    public static final String MENU_CLICK_COUNT = "menu_click_count";
    public static final String CLICK_COUNT_KEY = "click_count";
    public static final String tapCountKey = "tap_count";
    public static final String IMAGE_COUNTER_KEY = "image_counter";
    public static final String VIDEO_COUNTER_KEY = "video_counter";
}
