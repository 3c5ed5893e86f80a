package app.api.core;

/**
 * Holds a reference back to the owning {@link PendingResultTracker}.
 */
public final class TrackerHolder {
    public final PendingResultTracker tracker;

    /**
     * Built by the PendingResultTracker constructor, which passes itself as the owner.
     */
    public TrackerHolder(PendingResultTracker tracker) {
        this.tracker = tracker;
    }
}
