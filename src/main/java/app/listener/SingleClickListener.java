/*
 * Throttles clicks by time since boot: with clicks at 5000, 5600 and 6000 ms, 5600 is dropped and
 * 6000 passes, because a dropped click leaves lastClickTime unchanged.
 */
package app.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a repeat click on the same listener within one second.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
