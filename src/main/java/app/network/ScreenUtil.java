/*
 * Reads the current display's pixel width from the context's resource display metrics.
 */
package app.network;

import android.content.Context;

public final class ScreenUtil {

    /** Display width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
