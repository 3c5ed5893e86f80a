package app.api.core;

/**
 * An interface which should be implemented by everyone interested in receiving updates about
 * application background/foreground state
 */
public interface BackgroundStateListener {
    /**
     * Callback when application background state changes
     *
     * @param inBackground State. True if app is in background, False otherwise;
     */
    void onBackgroundStateChanged(boolean inBackground);
}
