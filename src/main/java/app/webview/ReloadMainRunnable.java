/*
 * Calls ReLoadMain on the current MainActivity and swallows any exception it throws.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

public final class ReloadMainRunnable implements Runnable {
    @Override
    public void run() {
        try {
            MainActivity.getMainActivity().ReLoadMain();
        } catch (Exception e) {}
    }
}
