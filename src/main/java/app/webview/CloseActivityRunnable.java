/*
 * Calls closesetResult on the bridge, then finishes its context as an Activity; an exception from
 * closesetResult skips finish and is swallowed.
 */
package app.webview;

import android.app.Activity;

public final class CloseActivityRunnable implements Runnable {
    public final JsBridge holder;

    public CloseActivityRunnable(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            holder.closesetResult();
            ((Activity)(holder.context)).finish();
        } catch (Exception e) {}
    }
}
