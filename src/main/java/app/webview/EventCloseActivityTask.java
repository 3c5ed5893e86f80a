/*
 * Runs on the fragment's handler to set result code 5 on the hosting activity and then finish it;
 * if the cast fails, the catch skips both steps.
 */
package app.webview;

import android.app.Activity;

public final class EventCloseActivityTask implements Runnable {
    public final EventJsBridge bridge;
    public EventCloseActivityTask(EventJsBridge bridge) { this.bridge = bridge; }
    @Override public void run() {
        try { bridge.closesetResult(); ((Activity) bridge.context).finish(); } catch (Exception e) {}
    }
}
