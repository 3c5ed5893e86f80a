/*
 * Copies text to the clipboard for the pay screen: the clipboard service comes from
 * holder.payWebview, and the confirmation toast uses holder.activity.
 */
package app.webview2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class PayCopyToClipboardTask implements Runnable {
    public final WebAppInterface2 holder;
    public final String text;

    public PayCopyToClipboardTask(WebAppInterface2 holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    public void run() {
        WebAppInterface2 h = holder;
        // Any exception is dropped; the toast is shown only after a successful copy.
        try {
            ClipboardManager clipboard = (ClipboardManager) h.payWebview.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            // The plain-text clip replaces the previous primary clip.
            clipboard.setPrimaryClip(clip);
            ssamcafeApplication.Toast(h.activity, "복사되었습니다.", false, false);
        } catch (Exception e) {}
    }
}
