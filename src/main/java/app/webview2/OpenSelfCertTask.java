/*
 * Runnable that launches CheckSelfCert for a result, passing the send type, user number and user
 * id from the page as extras.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

public final class OpenSelfCertTask implements Runnable {
    public final TutorialJsBridge host;
    public final String sendType;
    public final String userNo;
    public final String userId;

    public OpenSelfCertTask(TutorialJsBridge host, String sendType, String userNo, String userId) {
        this.host = host;
        this.sendType = sendType;
        this.userNo = userNo;
        this.userId = userId;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            // The Intent is built with the Application as its context, which only supplies the
            // package for the explicit component.
            Intent intent = new Intent(bridge.activity.getApplication(), CheckSelfCert.class);
            intent.putExtra("imychk_type", 1237);
            intent.putExtra("send_type", sendType);
            intent.putExtra("user_no", userNo);
            intent.putExtra("user_id", userId);
            // The request code 1237 equals the imychk_type extra, so the result reaches
            // bridge.activity's onActivityResult under that code.
            bridge.activity.startActivityForResult(intent, 1237);
        } catch (Exception exception) {
        }
    }
}
