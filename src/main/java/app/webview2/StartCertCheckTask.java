/*
 * Runnable that starts CheckSelfCert for a result from JsBridge's primary activity with send type,
 * user number and user id.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

public final class StartCertCheckTask implements Runnable {
    public final JsBridge holder;
    public final String sendType;
    public final String userNo;
    public final String userId;

    public StartCertCheckTask(JsBridge holder, String sendType, String userNo, String userId) {
        this.holder = holder;
        this.sendType = sendType;
        this.userNo = userNo;
        this.userId = userId;
    }

    public void run() {
        JsBridge h = holder;
        try {
            // Built from the application context but started from primaryActivity, so
            // onActivityResult there receives request code 1237, the same value sent as
            // imychk_type.
            Intent intent = new Intent(h.primaryActivity.getApplication(), CheckSelfCert.class);
            intent.putExtra("imychk_type", 1237);
            intent.putExtra("send_type", sendType);
            intent.putExtra("user_no", userNo);
            intent.putExtra("user_id", userId);
            h.primaryActivity.startActivityForResult(intent, 1237);
        } catch (Exception e) {}
    }
}
