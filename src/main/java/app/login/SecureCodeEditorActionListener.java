/*
 * Submits the retry login form from the security code field on the keyboard's Done action or a
 * hardware Enter key-down. It posts a DeferredClickRunnable to the activity's handler, so the
 * login button is clicked later on that handler's thread rather than inside this callback.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

public final class SecureCodeEditorActionListener implements TextView.OnEditorActionListener {
    public final RetryLoginActivity activity;

    public SecureCodeEditorActionListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Besides IME_ACTION_DONE, a hardware Enter key-down also submits.
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            RetryLoginActivity activity = this.activity;
            activity.handler.post(new DeferredClickRunnable(this));
        }
        // Returns true for every action, so the listener reports all editor actions as consumed.
        return true;
    }
}
