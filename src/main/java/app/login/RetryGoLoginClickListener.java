/*
 * Leaves the retry login screen for the main login screen on a click by starting LoginActivity and
 * then finishing the retry activity, which removes it from the back stack.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.Login.RetryLoginActivity;

import app.listener.SingleClickListener;

public final class RetryGoLoginClickListener extends SingleClickListener {
    public final RetryLoginActivity activity;

    public RetryGoLoginClickListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        RetryLoginActivity activity = this.activity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
