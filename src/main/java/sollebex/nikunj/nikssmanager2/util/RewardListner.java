/*
 * Results of Base_am_reward.show; onAdClosed reports whether the reward event came before closing.
 */
package sollebex.nikunj.nikssmanager2.util;

public interface RewardListner {
    void onAdClosed(boolean isRewarded);

    void onAdFailed();

    void onAdopened();
}
