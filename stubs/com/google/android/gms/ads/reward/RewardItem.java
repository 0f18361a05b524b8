/*
 * Stand-in for Google Mobile Ads' RewardItem (play-services-ads isn't served).
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
