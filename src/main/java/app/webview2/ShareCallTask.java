/*
 * Runnable that passes shareText to the main activity's func_shareCall and silently ignores any
 * exception from that call.
 */
package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class ShareCallTask implements Runnable {
    public final String shareText;

    public ShareCallTask(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public void run() {
        try {
            MainActivity.getMainActivity().func_shareCall(shareText);
        } catch (Exception exception) {
        }
    }
}
