/*
 * Looks up a resource id by name and type within the app's own package.
 */
package app.crash;

import android.content.Context;

public final class CrashUtils {
    /** 0 when the app has no such resource. */
    public static int getResourcesIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
