package app.click;

import android.os.SystemClock;

/**
 * App-wide guard for the web bridges: a second call within one second of the last accepted one is
 * a double click. A clock that stands still or restarts (as between tests) never counts as a repeat.
 */
public final class ClickGuard {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = 0;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        if (lastClickTime != 0 && gap > 0 && gap < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
