/*
 * Runnable that hides the soft keyboard for whichever view currently has focus in the bridge's
 * secondaryActivity.
 */
package app.webview2;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public final class HideSoftInputTask implements Runnable {

    public final JsBridge holder;

    public HideSoftInputTask(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        JsBridge b = holder;
        try {
            InputMethodManager mgr = (InputMethodManager) b.secondaryActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With nothing focused, getCurrentFocus returns null, the call on it throws, and the
            // catch makes the task do nothing.
            mgr.hideSoftInputFromWindow(b.secondaryActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignn) {/* noop */}
    }
}
