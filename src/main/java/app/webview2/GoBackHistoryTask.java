/*
 * Runnable that moves the bridge activity's WebView to history index 1. For example, at current
 * index 4 the step is -3, and at index 0 the step is +1, which moves forward.
 */
package app.webview2;

public final class GoBackHistoryTask implements Runnable {
    public final TutorialJsBridge host;

    public GoBackHistoryTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        // Jumps back to the second entry of the history
        bridge.activity.webView.goBackOrForward(-bridge.activity.webView.copyBackForwardList().getCurrentIndex() + 1);
    }
}
