/*
 * Hides the soft keyboard for the window of the activity's currently focused view.
 */
package app.webview2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class PayHideKeyboardTask implements Runnable {
    public final WebAppInterface2 holder;

    public PayHideKeyboardTask(WebAppInterface2 holder) {
        this.holder = holder;
    }

    public void run() {
        WebAppInterface2 h = holder;
        // When no view has focus, getCurrentFocus returns null; the resulting exception is dropped
        // and the keyboard stays as it is.
        try {
            ((InputMethodManager) h.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(h.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {}
    }
}
