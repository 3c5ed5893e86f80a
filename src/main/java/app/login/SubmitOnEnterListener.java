/*
 * Submits the login form from the keyboard: a done action or an Enter key-down queues a
 * ClickSubmitRunnable that presses the login button.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bridelio.ssamcafe.Login.LoginActivity;

public final class SubmitOnEnterListener implements TextView.OnEditorActionListener {

    public final LoginActivity activity;

    public SubmitOnEnterListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN) ) ) {
            // Posting to the activity's handler runs the click after this callback returns instead
            // of inside it.
            activity.handler.post(new ClickSubmitRunnable(this));
        }
        // Every action is reported as consumed, matched or not.
        return true;
    }
}
