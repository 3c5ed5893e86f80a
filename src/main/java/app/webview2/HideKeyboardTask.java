/*
 * Runnable that hides the soft keyboard for the window that holds the focused view of the bridge's
 * context.
 */
package app.webview2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardTask implements Runnable {
    public final TutorialJsBridge host;

    public HideKeyboardTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        // With no focused view, getCurrentFocus gives null and the exception is swallowed, so
        // nothing happens.
        try {
            ((InputMethodManager) bridge.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(bridge.context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception exception) {
        }
    }
}
