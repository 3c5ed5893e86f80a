/*
 * Hides the soft keyboard for whichever view currently has focus in the host activity.
 */
package app.webview2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardRunnable implements Runnable {
    public final WebAppInterface holder;

    public HideKeyboardRunnable(WebAppInterface holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        WebAppInterface holder = this.holder;
        try {
            // With no focused view getCurrentFocus() returns null, the call throws and is
            // swallowed, so the keyboard stays; HIDE_NOT_ALWAYS leaves a keyboard shown with
            // SHOW_FORCED open.
            InputMethodManager inputManager = (InputMethodManager)
                    holder.webActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    holder.hostActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // ignore
        }
    }
}
