/*
 * Runnable that opens LoginActivity, building the intent with WebAppInterface2.activity as context
 * but starting it from payWebview; failures are swallowed.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;

/**
 * The holder is read only when run, so its activity and payWebview must still be set at that
 * moment.
 */
public final class OpenLoginFromWebTask implements Runnable {
    public final WebAppInterface2 holder;

    public OpenLoginFromWebTask(WebAppInterface2 holder) {
        this.holder = holder;
    }

    public void run() {
        WebAppInterface2 h = holder;
        try {
            Intent intent = new Intent(h.activity, LoginActivity.class);
            h.payWebview.startActivity(intent);
        } catch (Exception e) {}
    }
}
