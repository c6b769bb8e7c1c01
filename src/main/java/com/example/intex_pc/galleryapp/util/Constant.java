package com.example.intex_pc.galleryapp.util;

/**
 * The counter is static, so it starts again at 0 in a new process.
 */
public class Constant {
    /** Taps on the lens manager button since the last interstitial, 0 to 2. */
    public static int anIntAds = 0;
}
