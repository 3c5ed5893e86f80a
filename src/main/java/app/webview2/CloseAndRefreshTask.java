/*
 * Runnable that calls closesetResult, which sets result code 5 with no data on webActivity, and
 * then finishes hostActivity. Exceptions are swallowed.
 */
package app.webview2;

public final class CloseAndRefreshTask implements Runnable {
    public final WebAppInterface bridge;

    public CloseAndRefreshTask(WebAppInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            bridge.closesetResult();
            bridge.hostActivity.finish();
        } catch (Exception exception) {
        }
    }
}
