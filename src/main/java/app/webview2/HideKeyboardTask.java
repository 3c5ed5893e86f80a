package app.webview2;

import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardTask implements Runnable {
    public final TutorialJsBridge host;

    public HideKeyboardTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        TutorialJsBridge bridge = host;
        try {
            ((InputMethodManager) bridge.activity.getSystemService("input_method")).hideSoftInputFromWindow(bridge.context.getCurrentFocus().getWindowToken(), 2);
        } catch (Exception exception) {
        }
    }
}
