package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad service's reward (no ad network here): nothing reads it.
 */
public interface RewardItem {
}
