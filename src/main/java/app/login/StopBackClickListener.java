/*
 * Returns from the stop login screen to the main login screen on a click by starting LoginActivity
 * and finishing the current activity, the same behavior as StopGoLoginClickListener.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.Login.StopLoginActivity;

import app.listener.SingleClickListener;

public final class StopBackClickListener extends SingleClickListener {
    public final StopLoginActivity activity;

    public StopBackClickListener(StopLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        StopLoginActivity activity = this.activity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
