/*
 * Failure callback for native ad loading; Native hides the ad layout when it fires.
 */
package sollebex.nikunj.nikssmanager2.util;

public interface NativeListner {
    public void onAdFailed();
}
