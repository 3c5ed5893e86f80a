/*
 * Passes a message to the main activity's share routine; any exception while reaching the main
 * activity or sharing is swallowed.
 */
package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class MainShareRunnable implements Runnable {
    public final String message;

    public MainShareRunnable(String message) {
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
