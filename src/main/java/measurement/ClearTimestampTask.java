package measurement;

public final class ClearTimestampTask implements Runnable {

  public final MeasurementHelper owner;
  public final long timestamp;

  public ClearTimestampTask(MeasurementHelper owner, long timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    MeasurementHelper measurementHelper = owner;
    // Clears the stored timestamp first, then drops pendingValue, both on the executing thread.
    measurementHelper.serviceContext.getTimestampStore().clearTimestamp(timestamp);
    measurementHelper.pendingValue = null;
  }
}
