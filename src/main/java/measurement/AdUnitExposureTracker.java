/*
 * Turns ad exposure timings into event records. logOpenExposures measures every unit in
 * exposureStartTimes, plus the total since firstExposureTime, and hands each to one of the two add
 * methods, which keep only the qualifying ones in loggedEvents. It then restarts every clock at
 * the same instant.
 */
package measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ad exposure bookkeeping: open count and start time per ad unit id, and the start of the first
 * open exposure (0 = unset). Exposures of at least 1000 ms on a known screen go to loggedEvents.
 */
public final class AdUnitExposureTracker extends ServiceHostBase {

  public final Map exposureCounts = new HashMap();
  public final Map exposureStartTimes = new HashMap();
  public long firstExposureTime;
  public final List<EventParams> loggedEvents = new ArrayList<>();

  public AdUnitExposureTracker(ServiceContext serviceContext) {
    super(serviceContext);
  }

  public final void addUnitExposure(String adUnitId, long exposureMs, ScreenInfo screen) {
    // Either check drops the event. For example, a unit started at 2000 and logged at 2800 gives
    // 800 ms, and nothing is recorded.
    if (screen == null || exposureMs < 1000) {
      return;
    }
    HashMap params = screenParams(screen);
    params.put("ad_unit_id", adUnitId);
    params.put("exposure_time_ms", exposureMs);
    loggedEvents.add(new EventParams("ad_unit_exposure", params));
  }

  public final void addTotalExposure(long exposureMs, ScreenInfo screen) {
    if (screen == null || exposureMs < 1000) {
      return;
    }
    HashMap params = screenParams(screen);
    params.put("exposure_time_ms", exposureMs);
    loggedEvents.add(new EventParams("ad_exposure", params));
  }

  /**
   * Logs every open exposure up to now, then restarts their clocks (and firstExposureTime) at now.
   */
  public final void logOpenExposures(long now) {
    // false means no fallback: with no pending screen, screen is null and every add call below
    // returns early.
    ScreenInfo screen = serviceContext.getScreenTracker().getActiveScreen(false);
    Iterator it = exposureStartTimes.keySet().iterator();
    while (it.hasNext()) {
      String adUnitId = (String) it.next();
      addUnitExposure(adUnitId, now - (Long) exposureStartTimes.get(adUnitId), screen);
    }
    if (!exposureStartTimes.isEmpty()) {
      // With units started at 1000 and 3000, firstExposureTime 1000 and now 5000, this logs 4000
      // ms and 2000 ms for the units and 4000 ms in total.
      addTotalExposure(now - firstExposureTime, screen);
      firstExposureTime = now;
    }
    // The restart runs even when nothing was logged, so a skipped 800 ms, or time spent with no
    // active screen, is not carried into the next interval.
    for (Object adUnitId : exposureStartTimes.keySet()) {
      exposureStartTimes.put(adUnitId, now);
    }
  }

  private static HashMap screenParams(ScreenInfo screen) {
    HashMap params = new HashMap();
    params.put("screen_name", screen.screenName);
    params.put("screen_class", screen.screenClass);
    params.put("screen_id", screen.screenId);
    return params;
  }
}
