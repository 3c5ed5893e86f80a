package measurement;

/**
 * Screen tracker: currentValue is the last screen, pendingValue the active one (FieldCopyTask sets
 * it on resume, ClearTimestampTask drops it on pause).
 */
public final class MeasurementHelper extends ServiceHostBase {

  public LogEvent currentValue;
  public LogEvent pendingValue;

  public MeasurementHelper(ServiceContext serviceContext) {
    super(serviceContext);
  }

  /**
   * Creates nothing: returns pendingValue, or with fallback currentValue when pendingValue is null.
   */
  public final LogEvent createEvent(boolean fallback) {
    if (pendingValue == null && fallback) {
      return currentValue;
    }
    return pendingValue;
  }
}
