/*
 * Callbacks that Base_am_interstial_new fires when its ad closes, fails or is skipped.
 */
package sollebex.nikunj.nikssmanager2.util;

public interface InterstialListner {
    public void onAdCloseClick();

    public void onAdFailedClick();

    public void onAdInstallClick();
}
