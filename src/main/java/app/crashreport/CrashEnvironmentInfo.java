/*
 * Reports the app's development platform and its version, building one DevelopmentPlatformInfo
 * from this object on first request and caching it, and offers a static check for a named string
 * resource.
 */
package app.crashreport;

import platform.DevelopmentPlatformInfo;

import android.content.Context;

import app.crash.CrashUtils;

public class CrashEnvironmentInfo {

    public final Context context;
    public DevelopmentPlatformInfo cachedDevelopmentPlatformInfo;

    public CrashEnvironmentInfo(Context context) {
        this.context = context;
        cachedDevelopmentPlatformInfo = null;
    }

    /**
     * Looks up the fixed string resource name and treats any nonzero identifier as present, so a
     * zero lookup result yields false.
     */
    public static boolean isUnity(Context context) {
        int resourceId = CrashUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string");
        return resourceId != 0;
    }

    public String getDevelopmentPlatform() {
        // Both getters share this lazy cache, so whichever is called first builds it and every
        // later call of either getter reuses it.
        if (cachedDevelopmentPlatformInfo == null) {
            this.cachedDevelopmentPlatformInfo = new DevelopmentPlatformInfo(this);
        }
        return cachedDevelopmentPlatformInfo.platform;
    }

    public String getDevelopmentPlatformVersion() {
        if (cachedDevelopmentPlatformInfo == null) {
            this.cachedDevelopmentPlatformInfo = new DevelopmentPlatformInfo(this);
        }
        return cachedDevelopmentPlatformInfo.platformVersion;
    }
}
