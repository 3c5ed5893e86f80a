/*
 * Reads the crash report's development platform from a CrashEnvironmentInfo once, at construction;
 * the two final fields never change after that.
 */
package platform;

import android.content.Context;

import app.crash.CrashUtils;
import app.crashreport.CrashEnvironmentInfo;

/** Unity when the app carries the Unity version string resource; otherwise both fields are null. */
public final class DevelopmentPlatformInfo {
    public final String platform;
    public final String platformVersion;

    public DevelopmentPlatformInfo(CrashEnvironmentInfo info) {
        Context context = info.context;
        if (CrashEnvironmentInfo.isUnity(context)) {
            // The version is the text of the string resource found by that name, and "Unity" is a
            // fixed platform label.
            int resourceId = CrashUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string");
            this.platform = "Unity";
            this.platformVersion = context.getResources().getString(resourceId);
        } else {
            this.platform = null;
            this.platformVersion = null;
        }
    }
}
