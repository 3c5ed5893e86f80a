/*
 * Checks that a plain test application, which is not detected as Unity, reports no development
 * platform and no version.
 */
package app.crashreport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashEnvironmentInfoTest {
    @Test
    public void appWithoutUnityResourceHasNoDevelopmentPlatform() {
        CrashEnvironmentInfo info = new CrashEnvironmentInfo(RuntimeEnvironment.getApplication());
        // isUnity is checked on the same context the info object holds, so both nulls below come
        // from the non-Unity case.
        assertFalse(CrashEnvironmentInfo.isUnity(info.context));
        assertNull(info.getDevelopmentPlatform());
        assertNull(info.getDevelopmentPlatformVersion());
    }
}
