package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (no ad network here): only the close callback is used.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
