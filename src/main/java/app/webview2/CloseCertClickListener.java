/*
 * Click listener that closes the CheckSelfCert screen.
 */
package app.webview2;

import android.app.Activity;
import android.view.View;

import app.listener.SingleClickListener;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

public final class CloseCertClickListener extends SingleClickListener {
    public final CheckSelfCert cert;

    public CloseCertClickListener(CheckSelfCert cert) {
        this.cert = cert;
    }

    @Override
    public void onSingleClick(View view) {
        Activity checkSelfCert = cert;
        checkSelfCert.finish();
        // Passing 0, 0 right after finish turns off the exit animation, so the screen disappears
        // at once.
        checkSelfCert.overridePendingTransition(0, 0);
    }
}
