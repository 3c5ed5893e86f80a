/*
 * Starts the CheckSelfCert activity for a result, passing the three constructor strings plus an
 * imychk_type extra. The value 1237 is used both for that extra and as the request code. Any
 * exception is swallowed, so a failed launch does nothing.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

/** Starts the {@link CheckSelfCert} activity for a result. */
public final class CertCheckLauncher implements Runnable {

    public final JsBridge holder;
    public final String send_type;
    public final String user_no;
    public final String user_id;

    public CertCheckLauncher(JsBridge holder, String send_type, String user_no, String user_id) {
        this.holder = holder;
        this.send_type = send_type;
        this.user_no = user_no;
        this.user_id = user_id;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(holder.context, CheckSelfCert.class);
            intent.putExtra("imychk_type", 1237);
            intent.putExtra("send_type", send_type);
            intent.putExtra("user_no", user_no);
            intent.putExtra("user_id", user_id);
            // Started from the fragment, not the activity, so the fragment receives the result
            // under code 1237.
            holder.fragment.startActivityForResult(intent, 1237);
        } catch (Exception ignored) { }
    }
}
