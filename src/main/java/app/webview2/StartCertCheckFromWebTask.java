/*
 * Runnable that starts CheckSelfCert for a result from WebAppInterface2's payWebview, passing the
 * send type and the user's number and id.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

public final class StartCertCheckFromWebTask implements Runnable {
    public final WebAppInterface2 holder;
    public final String sendType;
    public final String userNo;
    public final String userId;

    public StartCertCheckFromWebTask(WebAppInterface2 holder, String sendType, String userNo, String userId) {
        this.holder = holder;
        this.sendType = sendType;
        this.userNo = userNo;
        this.userId = userId;
    }

    public void run() {
        WebAppInterface2 h = holder;
        try {
            // The application context serves only as the intent's package source, while payWebview
            // starts the screen, so the result comes back to payWebview.
            Intent intent = new Intent(h.payWebview.getApplication(), CheckSelfCert.class);
            // 1237 is both the imychk_type extra and the request code, so the result can be
            // matched to this launch.
            intent.putExtra("imychk_type", 1237);
            intent.putExtra("send_type", sendType);
            intent.putExtra("user_no", userNo);
            intent.putExtra("user_id", userId);
            h.payWebview.startActivityForResult(intent, 1237);
        } catch (Exception e) {}
    }
}
