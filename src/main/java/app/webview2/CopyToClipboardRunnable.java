/*
 * Copies a string to the system clipboard as a plain-text clip and shows a short confirmation
 * toast.
 */
package app.webview2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class CopyToClipboardRunnable implements Runnable {
    public final WebAppInterface holder;
    public final String text;

    public CopyToClipboardRunnable(WebAppInterface holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        WebAppInterface holder = this.holder;
        try {
            // The clipboard service comes from webActivity while the toast uses hostActivity; any
            // failure, such as a missing service, is swallowed and no toast appears.
            ClipboardManager manager = (ClipboardManager) holder.webActivity.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("label", text));
            ssamcafeApplication.Toast(holder.hostActivity, "복사되었습니다.", false, false);
        } catch (Exception e) {
            // ignore
        }
    }
}
