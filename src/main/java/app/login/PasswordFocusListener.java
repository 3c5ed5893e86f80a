/*
 * Colors the password field's underline by focus, using one color while the field is focused and
 * another once focus leaves.
 */
package app.login;

import android.graphics.Color;
import android.view.View;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final RetryLoginActivity activity;

    public PasswordFocusListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RetryLoginActivity activity = this.activity;
        if (hasFocus) {
            // The early return keeps the unfocused color below from overwriting it; the id and
            // security code listeners use the same pair.
            activity.pwUnderline.setBackgroundColor(Color.parseColor("#6B38FB"));
            return;
        }

        activity.pwUnderline.setBackgroundColor(Color.parseColor("#DBDBDB"));
    }
}
