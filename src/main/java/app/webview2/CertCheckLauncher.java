/*
 * Holds what a CheckSelfCert launch needs: the send type, user number and user id become intent
 * extras. The activity is started from bridge.webActivity, so the result returns there under
 * request code 1237.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

/** Starts the {@link CheckSelfCert} activity for a result. */
public final class CertCheckLauncher implements Runnable {
    public final WebAppInterface bridge;
    public final String sendType;
    public final String userNo;
    public final String userId;

    public CertCheckLauncher(WebAppInterface bridge, String sendType, String userNo, String userId) {
        this.bridge = bridge;
        this.sendType = sendType;
        this.userNo = userNo;
        this.userId = userId;
    }

    @Override
    public void run() {
        WebAppInterface bridge = this.bridge;
        try {
            // The intent is built from hostActivity but launched through webActivity; any failure
            // is dropped and no result arrives.
            Intent intent = new Intent(bridge.hostActivity, CheckSelfCert.class);
            // The imychk_type extra and the request code carry the same value, 1237.
            intent.putExtra("imychk_type", 1237);
            intent.putExtra("send_type", sendType);
            intent.putExtra("user_no", userNo);
            intent.putExtra("user_id", userId);
            bridge.webActivity.startActivityForResult(intent, 1237);
        } catch (Exception exception) {
        }
    }
}
