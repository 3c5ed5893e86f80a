/*
 * Moves the pay WebView to a fixed place in its back-forward history, using a step computed from
 * the current index.
 */
package app.webview2;

import android.webkit.WebBackForwardList;

public final class PayGoBackHistoryTask implements Runnable {
    public final WebAppInterface2 holder;

    public PayGoBackHistoryTask(WebAppInterface2 holder) {
        this.holder = holder;
    }

    public void run() {
        WebAppInterface2 h = holder;
        // With the current index at 4 the step is -4 + 1 = -3, which lands on index 1.
        WebBackForwardList list = h.payWebview.webView.copyBackForwardList();
        // Jump to the second entry of the history
        h.payWebview.webView.goBackOrForward(-list.getCurrentIndex() + 1);
    }
}
