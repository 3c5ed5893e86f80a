/*
 * Colors the security code field's underline by focus, using one color while the field is focused
 * and another once focus leaves.
 */
package app.login;

import android.graphics.Color;
import android.view.View;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

public final class SecureCodeFocusListener implements View.OnFocusChangeListener {
    public final RetryLoginActivity activity;

    public SecureCodeFocusListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        RetryLoginActivity activity = this.activity;
        if (hasFocus) {
            // The early return keeps the unfocused color below from overwriting it; the id and
            // password listeners use the same pair.
            activity.codeUnderline.setBackgroundColor(Color.parseColor("#6B38FB"));
            return;
        }

        activity.codeUnderline.setBackgroundColor(Color.parseColor("#DBDBDB"));
    }
}
