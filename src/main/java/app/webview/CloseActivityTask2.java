package app.webview;

import android.app.Activity;

public final class CloseActivityTask2 implements Runnable {
    public final ActivityJsBridge bridge;
    public CloseActivityTask2(ActivityJsBridge bridge) { this.bridge = bridge; }
    @Override public void run() {
        try { bridge.closesetResult(); ((Activity) bridge.context).finish(); } catch (Exception e) {}
    }
}
