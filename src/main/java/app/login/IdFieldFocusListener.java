/*
 * Shows whether the ID field has focus by coloring its underline one color when focus arrives and
 * another when it leaves; PwFieldFocusListener does the same for the password field.
 */
package app.login;

import android.graphics.Color;
import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;

public final class IdFieldFocusListener implements View.OnFocusChangeListener {

    public final LoginActivity activity;

    public IdFieldFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if( hasFocus ) {
            activity.idUnderline.setBackgroundColor( Color.parseColor("#6B38FB") );
        } else {
            activity.idUnderline.setBackgroundColor( Color.parseColor("#DBDBDB") );
        }
    }

}
