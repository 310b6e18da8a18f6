/*
 * A static flag that other code reads to know an interstitial is up; the object itself holds no
 * state.
 */
package com.mirator.vpn.ip.Activities;

/**
 * Holds the app-wide interstitial state. isIntShow1 is true only while an interstitial is on
 * screen: the ad callbacks set it on onAdShowedFullScreenContent and clear it on dismissal or
 * show failure. Callers reach it either statically or through getInstance().
 */
public class FullAd {

    public static boolean isIntShow1 = false;

    private static FullAd instance;

    private FullAd() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized FullAd getInstance() {
        if (instance == null) {
            instance = new FullAd();
        }
        return instance;
    }
}
