/*
 * Holds the crash-report consent flag, which can change while the app runs.
 */
package app.crash;

/** The user's or app's consent to send crash reports. */
public final class DataCollectionArbiter {
    /**
     * Volatile, so a change made on one thread is seen on the next read by the worker or by
     * start().
     */
    public volatile boolean dataCollectionEnabled;

    public DataCollectionArbiter(boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public boolean isAutomaticDataCollectionEnabled() {
        return this.dataCollectionEnabled;
    }

    public void grantDataCollectionPermission(boolean granted) {
        this.dataCollectionEnabled = granted;
    }
}
