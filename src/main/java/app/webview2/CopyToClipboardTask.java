/*
 * Runnable, given a JsBridge, that puts the text on the system clipboard and then shows a toast.
 * It gets the clipboard service from the bridge's primaryActivity but shows the toast on its
 * secondaryActivity.
 */
package app.webview2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class CopyToClipboardTask implements Runnable {

    public final JsBridge holder;
    public final String text;

    public CopyToClipboardTask(JsBridge holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        JsBridge b = holder;
        // 클립보드 복사 후 Toast "복사되었습니다."
        try {
            ClipboardManager clipboard = (ClipboardManager) b.primaryActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "label" is only the clip's description; the value pasted elsewhere is text.
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
            ssamcafeApplication.getInstance().Toast(b.secondaryActivity, "복사되었습니다.", false, false);
        } catch (Exception ignn) {/* noop */}
    }
}
