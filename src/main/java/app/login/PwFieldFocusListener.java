/*
 * Shows whether the password field has focus by coloring its underline one color when focus
 * arrives and another when it leaves, matching IdFieldFocusListener.
 */
package app.login;

import android.graphics.Color;
import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;

public final class PwFieldFocusListener implements View.OnFocusChangeListener {

    public final LoginActivity activity;

    public PwFieldFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if( hasFocus ) {
            activity.pwUnderline.setBackgroundColor( Color.parseColor("#6B38FB") );
        } else {
            activity.pwUnderline.setBackgroundColor( Color.parseColor("#DBDBDB") );
        }
    }
}
