package measurement;

public final class ClearTimestampTask implements Runnable {

  public final ScreenTracker owner;
  public final long timestamp;

  public ClearTimestampTask(ScreenTracker owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    // Logs the open ad exposures first, then drops pendingValue, both on the executing thread.
    owner.serviceContext.getAdExposureTracker().logOpenExposures(timestamp);
    owner.pendingValue = null;
  }
}
