/*
 * Runnable that asks the main activity to reload through ReLoadMain and ignores any exception the
 * call throws.
 */
package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class ReloadMainTask implements Runnable {
    public ReloadMainTask() {
    }

    @Override
    public void run() {
        try {
            MainActivity.getMainActivity().ReLoadMain();
        } catch (Exception exception) {
        }
    }
}
