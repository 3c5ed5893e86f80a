/*
 * Lets the hardware back key move back through the CheckSelfCert web view's history before normal
 * back handling runs.
 */
package app.webview2;

import android.view.KeyEvent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

public final class BackKeyListener implements View.OnKeyListener {

    public final CheckSelfCert cert;

    public BackKeyListener(CheckSelfCert activity) {
        this.cert = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a key-down of BACK with history available is consumed; everything else returns
        // false and falls through to default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                ((keyCode == KeyEvent.KEYCODE_BACK))) {
            if (cert.webView.canGoBack()) {
                cert.webView.goBack();
                return true;
            }
        }
        return false;
    }
}
