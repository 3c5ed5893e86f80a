/*
 * Ends one exposure of an ad unit by decrementing that unit's open-exposure count in the tracker's
 * maps. When the count reaches zero, it records the unit's duration as this task's timestamp minus
 * the unit's stored start time. When no unit is left open, it also records the total exposure
 * since firstExposureTime. Both durations are attributed to the currently active screen.
 */
package measurement;

import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

public final class EndAdUnitExposureTask implements Runnable {

  public final AdUnitExposureTracker owner;
  public final String adUnitId;
  public final long timestamp;

  public EndAdUnitExposureTask(AdUnitExposureTracker owner, String adUnitId, long timestamp) {
    this.owner = owner;
    this.adUnitId = adUnitId;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    AdUnitExposureTracker tracker = owner;
    tracker.flush();
    String adUnitId = this.adUnitId;
    Preconditions.checkNotEmpty(adUnitId);
    Map exposureCounts = tracker.exposureCounts;
    Integer count = (Integer) exposureCounts.get(adUnitId);
    ServiceContext context = tracker.serviceContext;
    if (count != null) {
      ScreenInfo event = context.getScreenTracker().getActiveScreen(false);
      // Exposures of one unit can overlap, so a count of 2 is stored back as 1, and only a count
      // of 1 ends the unit's exposure.
      int remaining = count.intValue() - 1;
      if (remaining == 0) {
        exposureCounts.remove(adUnitId);
        Map exposureStartTimes = tracker.exposureStartTimes;
        Long startTime = (Long) exposureStartTimes.get(adUnitId);
        long stopTime = timestamp;
        if (startTime == null) {
          context.getLogger().error().log("First ad unit exposure time was never set");
        } else {
          long exposureMs = stopTime - startTime.longValue();
          exposureStartTimes.remove(adUnitId);
          tracker.addUnitExposure(adUnitId, exposureMs, event);
        }
        if (exposureCounts.isEmpty()) {
          long exposureTime = tracker.firstExposureTime;
          // Zero means the first exposure time was never set; it is put back to zero after the
          // total is recorded.
          if (exposureTime == 0) {
            context.getLogger().error().log("First ad exposure time was never set");
          } else {
            tracker.addTotalExposure(stopTime - exposureTime, event);
            tracker.firstExposureTime = 0;
          }
        }
      } else {
        exposureCounts.put(adUnitId, remaining);
      }
    } else {
      context.getLogger().warn().log("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
    }
  }
}
