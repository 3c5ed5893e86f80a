/*
 * Key listener for a payment web view screen that uses its webView history and currentUrl to
 * choose between a back step and closing.
 */
package app.webview2;

import android.view.KeyEvent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

/**
 * Handles the back key: goes back in the web history, or closes the screen
 * on the answer and PC bang list pages.
 */
public final class WebviewBackKeyListener implements View.OnKeyListener {
    public final ssamcafePayWebviewActivity activity;

    public WebviewBackKeyListener(ssamcafePayWebviewActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ssamcafePayWebviewActivity a = activity;
            // With no history the key is left unconsumed, so the default back behaviour runs even
            // on the pages below.
            if (!a.webView.canGoBack()) return false;
            // lastIndexOf > 0 matches when the page name appears after the first character, as it
            // does in any full URL; such pages close instead of stepping back.
            if (a.currentUrl.lastIndexOf("answer.do") > 0 || a.currentUrl.lastIndexOf("pcbangList.do") > 0) {
                a.finish();
            } else {
                a.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
