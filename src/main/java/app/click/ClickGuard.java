/*
 * Rejects calls that come too quickly after the last accepted one, across the whole process.
 */
package app.click;

import android.os.SystemClock;

/**
 * App-wide guard for the web bridges: a second call within one second of the last accepted one is
 * a double click.
 */
public final class ClickGuard {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = 0;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Zero means no call has been accepted yet. Example: after a call accepted at 5000 ms, a
        // call at 5600 returns true; one at 6100 is accepted (1100 ≥ 1000).
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted calls move the reference time, so repeated rejected taps do not extend the
        // lockout.
        lastClickTime = now;
        return false;
    }
}
