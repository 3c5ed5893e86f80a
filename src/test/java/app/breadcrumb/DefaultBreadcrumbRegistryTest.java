/*
 * Checks that registering a breadcrumb handler with the default registry writes one debug log
 * entry under the crash logger's tag and never passes anything to the handler.
 */
package app.breadcrumb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.crashreport.CrashLogger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultBreadcrumbRegistryTest {
    @Test
    public void registrationIsLoggedAndTheHandlerIsDropped() {
        // Debug is made loggable for this tag so that a logger which checks Log.isLoggable first
        // still reaches ShadowLog.
        ShadowLog.setLoggable(CrashLogger.TAG, Log.DEBUG);
        List<String> crumbs = new ArrayList<>();
        BreadcrumbRegistry registry = new DefaultBreadcrumbRegistry();
        registry.registerBreadcrumbHandler(crumbs::add);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(CrashLogger.TAG);
        assertEquals(1, logs.size());
        assertEquals("Could not register handler for breadcrumbs events.", logs.get(0).msg);
        assertTrue(crumbs.isEmpty());
    }
}
