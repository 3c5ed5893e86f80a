/*
 * Moves focus from the id field to the password field when the keyboard's Next action or a
 * hardware Enter key-down arrives.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

public final class IdEditorActionListener implements TextView.OnEditorActionListener {
    public final RetryLoginActivity activity;

    public IdEditorActionListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Besides IME_ACTION_NEXT, a hardware Enter key-down also moves focus to the
        // password field.
        if (actionId == EditorInfo.IME_ACTION_NEXT || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

            this.activity.pwEdit.requestFocus();
        }
        // Returns true for every action, including those that move no focus, so the listener
        // reports all editor actions as consumed.
        return true;
    }
}
