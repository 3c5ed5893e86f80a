/*
 * Runnable, given a JsBridge, that moves the primary activity's web view through its history.
 */
package app.webview2;

import android.webkit.WebBackForwardList;

public final class GoBackTask implements Runnable {

    public final JsBridge holder;

    public GoBackTask(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        JsBridge b = holder;
        WebBackForwardList list =  b.primaryActivity.webView.copyBackForwardList();
        // The step is 1 minus the current index: at index 3 it moves -2 and lands on index 1, the
        // second page.
        b.primaryActivity.webView.goBackOrForward(-list.getCurrentIndex() + 1);
    }
}
