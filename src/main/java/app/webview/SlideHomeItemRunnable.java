/*
 * Calls func_slide_home_item on the current MainActivity, swallowing any exception it throws.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

public final class SlideHomeItemRunnable implements Runnable {
    @Override
    public void run() {
        try {
            MainActivity.getMainActivity().func_slide_home_item();
        } catch (Exception e) {}
    }
}
