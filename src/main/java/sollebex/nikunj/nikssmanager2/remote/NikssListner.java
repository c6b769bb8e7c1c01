package sollebex.nikunj.nikssmanager2.remote;

/**
 * Tells whether a directory listing was stored; both are called on the main thread.
 */
public interface NikssListner {
    /**
     * Called once every object of the listing has been saved.
     */
    void onComplete();

    void onFailed();
}
