/*
 * Puts text sent from the event JavaScript bridge on the system clipboard as plain text, then
 * shows the "copied" toast. It runs as a Runnable.
 */
package app.webview;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class CopyToClipboardFromBridgeTask implements Runnable {
    public final EventJsBridge bridge;
    public final String text;
    public CopyToClipboardFromBridgeTask(EventJsBridge bridge, String text) { this.bridge = bridge; this.text = text; }
    @Override public void run() {
        // Any failure is swallowed, such as a fragment whose getActivity returns null. The copy
        // and the toast are then both skipped, and nothing is reported.
        try {
            ClipboardManager cm = (ClipboardManager) bridge.fragment.getActivity().getSystemService(bridge.fragment.getActivity().CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("label", text));
            ssamcafeApplication.getInstance().Toast(bridge.context, "복사되었습니다." ,false, false);
        } catch (Exception e) {}
    }
}
