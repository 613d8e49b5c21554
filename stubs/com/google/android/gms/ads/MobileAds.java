package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the ad service's entry point (no ad network here): initializing does nothing, and
 * each rewarded-video instance is a local {@link RewardedVideoAd}.
 */
public class MobileAds {

    /**
     * Does nothing here; the real call initializes the ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
