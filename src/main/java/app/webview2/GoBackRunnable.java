/*
 * Navigates the holder's web view within its back-forward list by a computed offset.
 */
package app.webview2;

import android.webkit.WebBackForwardList;

public final class GoBackRunnable implements Runnable {
    public final WebAppInterface holder;

    public GoBackRunnable(WebAppInterface holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        WebAppInterface holder = this.holder;
        WebBackForwardList backForward = holder.webActivity.webView.copyBackForwardList();
        // Jumps to the second entry of the history
        int offset = -backForward.getCurrentIndex() + 1;
        // With current index 3 the offset is -2, landing on index 1; at index 0 it is +1, a
        // forward step.
        holder.webActivity.webView.goBackOrForward(offset);
    }
}
