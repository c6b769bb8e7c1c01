// Stand-in for Mobile Ads' RewardItem; written for this project, serves no real ads.
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount, unlike the real interface.
 */
public interface RewardItem {
}
