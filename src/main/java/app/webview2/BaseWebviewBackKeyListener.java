/*
 * Back-key handler for BaseWebviewActivity's WebView: a back press moves one page back while
 * history allows, otherwise the method returns false so the activity handles back normally.
 */
package app.webview2;

import android.view.KeyEvent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class BaseWebviewBackKeyListener implements View.OnKeyListener {
    public final BaseWebviewActivity activity;

    public BaseWebviewBackKeyListener(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events and all other keys fall to the false branch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
