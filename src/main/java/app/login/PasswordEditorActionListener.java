package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final RetryLoginActivity activity;

    public PasswordEditorActionListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 5 is EditorInfo.IME_ACTION_NEXT; a hardware Enter key-down also moves focus to the
        // security code field.
        if (i == 5 || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

            this.activity.codeEdit.requestFocus();
        }
        return true;
    }
}
