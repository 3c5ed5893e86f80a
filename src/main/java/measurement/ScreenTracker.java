/*
 * Holds two screen slots and picks between them for callers such as AdUnitExposureTracker.
 */
package measurement;

/**
 * Screen tracker: currentValue is the last screen, pendingValue the active one (FieldCopyTask sets
 * it on resume, ClearTimestampTask drops it on pause).
 */
public final class ScreenTracker extends ServiceHostBase {

  public ScreenInfo currentValue;
  public ScreenInfo pendingValue;

  public ScreenTracker(ServiceContext serviceContext) {
    super(serviceContext);
  }

  /**
   * Returns pendingValue, or with fallback currentValue when pendingValue is null.
   */
  public final ScreenInfo getActiveScreen(boolean fallback) {
    // Example: with pendingValue null and currentValue set, getActiveScreen(true) returns
    // currentValue and getActiveScreen(false) returns null.
    if (pendingValue == null && fallback) {
      return currentValue;
    }
    return pendingValue;
  }
}
