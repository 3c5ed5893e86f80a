/*
 * Runnable that calls closesetResult on the bridge and then finishes bridge.context. Any exception
 * is dropped, so a failure in the first call also skips the finish.
 */
package app.webview2;

public final class CloseAndFinishTask implements Runnable {
    public final TutorialJsBridge host;

    public CloseAndFinishTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            bridge.closesetResult();
            bridge.context.finish();
        } catch (Exception exception) {
        }
    }
}
