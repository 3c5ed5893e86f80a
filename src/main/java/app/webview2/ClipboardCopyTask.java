/*
 * Puts the given text on the system clipboard as plain text and shows a confirmation toast, using
 * the activity and context of its TutorialJsBridge.
 */
package app.webview2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class ClipboardCopyTask implements Runnable {
    public final TutorialJsBridge host;
    public final String text;

    public ClipboardCopyTask(TutorialJsBridge host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        // Any exception is dropped; the toast is shown only if the copy succeeded.
        try {
            ClipboardManager clipboard = (ClipboardManager) bridge.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The new clip replaces the previous primary clip under a fixed label.
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
            ssamcafeApplication.Toast(bridge.context, "복사되었습니다.", false, false);
        } catch (Exception exception) {
        }
    }
}
