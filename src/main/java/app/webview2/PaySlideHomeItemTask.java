/*
 * Calls func_slide_home_item on the static MainActivity instance and drops any failure.
 */
package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class PaySlideHomeItemTask implements Runnable {

    public void run() {
        try {
            MainActivity.getMainActivity().func_slide_home_item();
        } catch (Exception e) {}
    }
}
