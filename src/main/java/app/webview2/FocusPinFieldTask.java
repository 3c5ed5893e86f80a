/*
 * Runnable run by CustomWebViewClient after a PIN page finishes; it works entirely through the
 * client's activity field.
 */
package app.webview2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the first PIN field of the page and opens the soft keyboard.
 */
public final class FocusPinFieldTask implements Runnable {
    public final CustomWebViewClient holder;

    public FocusPinFieldTask(CustomWebViewClient holder) {
        this.holder = holder;
    }

    public void run() {
        CustomWebViewClient h = holder;
        // The javascript: URL runs in the current page and expects an element with id
        // DISPLAY_PIN1; without it the call fails inside the page only.
        h.activity.webView.loadUrl("javascript:document.getElementById('DISPLAY_PIN1').focus();");
        InputMethodManager imm = (InputMethodManager) h.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request that the system may decline.
        imm.showSoftInput(h.activity.webView, InputMethodManager.SHOW_IMPLICIT);
    }
}
