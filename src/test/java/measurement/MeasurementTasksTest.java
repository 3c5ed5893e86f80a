/*
 * Runs the measurement tasks against a real service context under Robolectric. Exposures are
 * seeded straight into the tracker's maps and the screen tracker is given a current screen. The
 * tests then check which events the end-of-exposure and pause tasks log, with what durations, and
 * how counts and start times change. Two smaller tests check that the response task passes its
 * values to the listener unchanged and that two flag suppliers return their defaults.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.measurement.internal.zzgd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A plain Application keeps the app's own application class out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasurementTasksTest {

    /**
     * Seeds one ad unit as exposed count times since start. The same start is also used as the
     * first exposure of all units, and home/MainActivity becomes the current screen.
     */
    private ServiceContext newContext(String adUnitId, int count, long start) {
        ServiceContext context = new ServiceContext(RuntimeEnvironment.getApplication());
        AdUnitExposureTracker tracker = context.getAdExposureTracker();
        tracker.exposureCounts.put(adUnitId, count);
        tracker.exposureStartTimes.put(adUnitId, start);
        tracker.firstExposureTime = start;
        context.getScreenTracker().currentValue = new ScreenInfo("home", "MainActivity", 7L);
        return context;
    }

    @Test
    public void endingTheLastExposureOnAResumedScreenLogsUnitAndTotal() {
        ServiceContext context = newContext("ad1", 1, 1000L);
        AdUnitExposureTracker tracker = context.getAdExposureTracker();
        new FieldCopyTask(context.getScreenTracker()).run();

        // Ending at 4000 the only exposure, started at 1000, logs 3000 ms twice. The first event
        // is the unit event with the screen class. The second is the ad_exposure total, also 3000
        // because the first exposure began at 1000 too; firstExposureTime then returns to 0.
        new EndAdUnitExposureTask(tracker, "ad1", 4000L).run();
        // Ending a unit with no open exposure adds no event. It only writes a warning naming the
        // unit under the Measurement tag.
        new EndAdUnitExposureTask(tracker, "unknown", 5000L).run();

        assertTrue(tracker.exposureCounts.isEmpty());
        assertEquals(0L, tracker.firstExposureTime);
        assertEquals(2, tracker.loggedEvents.size());
        Map unit = tracker.loggedEvents.get(0).getParams();
        assertEquals("ad_unit_exposure", tracker.loggedEvents.get(0).getName());
        assertEquals("ad1", unit.get("ad_unit_id"));
        assertEquals(3000L, unit.get("exposure_time_ms"));
        assertEquals("MainActivity", unit.get("screen_class"));
        assertEquals("ad_exposure", tracker.loggedEvents.get(1).getName());
        assertEquals(3000L, tracker.loggedEvents.get(1).getParams().get("exposure_time_ms"));
        boolean warned = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Measurement")) {
            warned |= item.type == Log.WARN && item.msg.contains("unknown");
        }
        assertTrue(warned);
    }

    @Test
    public void pauseLogsOpenExposuresAndLaterEndsAreNotLogged() {
        ServiceContext context = newContext("ad1", 2, 1000L);
        AdUnitExposureTracker tracker = context.getAdExposureTracker();
        ScreenTracker screens = context.getScreenTracker();
        new FieldCopyTask(screens).run();

        // With a count of 2, one end only lowers the count to 1, and nothing is logged until the
        // last exposure ends.
        new EndAdUnitExposureTask(tracker, "ad1", 2000L).run();
        assertEquals(1, tracker.exposureCounts.get("ad1"));
        assertTrue(tracker.loggedEvents.isEmpty());

        // Pausing at 4000 clears the pending screen. It logs the open exposure as 4000 - 1000 =
        // 3000 ms plus the total, and restarts both the unit's clock and the first-exposure clock
        // at 4000.
        new ClearTimestampTask(screens, 4000L).run();
        assertNull(screens.pendingValue);
        assertEquals(2, tracker.loggedEvents.size());
        assertEquals(3000L, tracker.loggedEvents.get(0).getParams().get("exposure_time_ms"));
        assertEquals(4000L, tracker.exposureStartTimes.get("ad1"));
        assertEquals(4000L, tracker.firstExposureTime);

        // This later end brings the count to zero but logs no new event, so the event count stays
        // at 2.
        new EndAdUnitExposureTask(tracker, "ad1", 9000L).run();
        assertTrue(tracker.exposureCounts.isEmpty());
        assertEquals(2, tracker.loggedEvents.size());
    }

    @Test
    public void responseDeliveryCallsTheListener() {
        List<Object> got = new ArrayList<>();
        IOException failure = new IOException("timeout");
        byte[] body = {1, 2};
        Map headers = Collections.singletonMap("Content-Type", "text/plain");
        // The listener records its five arguments in order, so each can be compared with what was
        // given to the task.
        new ResponseDeliveryTask("http://127.0.0.1/upload", (url, status, e, b, h) -> {
            got.add(url);
            got.add(status);
            got.add(e);
            got.add(b);
            got.add(h);
        }, 503, failure, body, headers).run();
        assertEquals("http://127.0.0.1/upload", got.get(0));
        assertEquals(503, got.get(1));
        // assertSame requires the very objects passed in, not equal copies.
        assertSame(failure, got.get(2));
        assertSame(body, got.get(3));
        assertSame(headers, got.get(4));
    }

    @Test
    public void configFlagSuppliersReadTheFlagDefaults() {
        // The flags are readable once a measurement engine has started in the process.
        zzgd.zzp(RuntimeEnvironment.getApplication(), null, null);
        // 3600000 ms is one hour.
        assertEquals(3600000L, UploadWindowIntervalSupplier.INSTANCE.get());
        assertEquals("app-measurement.com", ConfigUrlAuthoritySupplier.INSTANCE.get());
    }
}
