/*
 * Forwards the text from JsBridge.fn_appCall to the main activity's share routine, dropping any
 * exception so the posted task never throws.
 */
package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class ShareCallRunnable implements Runnable {
    public final String message;

    public ShareCallRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        try {
            MainActivity.getMainActivity().func_shareCall(message);
        } catch (Exception e) {
            // ignore
        }
    }
}
