/*
 * Runnable that hands its text to MainActivity's func_shareCall and holds no bridge; any exception
 * is caught and ignored, including the NullPointerException from a null MainActivity.
 */
package app.webview2;

import com.bridelio.ssamcafe.MainActivity;

public final class TutorialShareCallTask implements Runnable {
    public final String shareText;

    public TutorialShareCallTask(String shareText) {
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
