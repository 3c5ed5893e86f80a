/*
 * Runnable that calls JsBridge.closesetResult and then finishes the bridge's secondary activity;
 * an exception from either call is swallowed.
 */
package app.webview2;

public final class CloseWithResultTask implements Runnable {
    public final JsBridge holder;

    public CloseWithResultTask(JsBridge holder) {
        this.holder = holder;
    }

    public void run() {
        JsBridge h = holder;
        try {
            h.closesetResult();
            h.secondaryActivity.finish();
        } catch (Exception e) {}
    }
}
