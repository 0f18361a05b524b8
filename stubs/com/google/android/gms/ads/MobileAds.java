/*
 * Stand-in for Google Mobile Ads (play-services-ads), which isn't served: a plain ad service that
 * only lets the app's code run. No ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    /**
     * This does nothing here, while the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
