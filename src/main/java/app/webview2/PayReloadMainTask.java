/*
 * Calls ReLoadMain on the static MainActivity instance and drops any failure.
 */
package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class PayReloadMainTask implements Runnable {

    public void run() {
        try {
            MainActivity.getMainActivity().ReLoadMain();
        } catch (Exception e) {}
    }
}
