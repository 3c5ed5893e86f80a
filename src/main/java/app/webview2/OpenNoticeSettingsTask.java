/*
 * Runnable that opens NoticesettingActivity, using WebAppInterface2.activity as the intent context
 * and payWebview to start it; any exception is swallowed.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Settings.NoticesettingActivity;

public final class OpenNoticeSettingsTask implements Runnable {
    public final WebAppInterface2 holder;

    public OpenNoticeSettingsTask(WebAppInterface2 holder) {
        this.holder = holder;
    }

    public void run() {
        WebAppInterface2 h = holder;
        try {
            Intent intent = new Intent(h.activity, NoticesettingActivity.class);
            h.payWebview.startActivity(intent);
        } catch (Exception e) {}
    }
}
