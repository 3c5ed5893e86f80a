/*
 * Checks connectivity on a click and shows the login screen's popup asking the user to check the
 * connection only when the network is unavailable; otherwise nothing happens.
 */
package app.login;

import android.view.View;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.listener.SingleClickListener;

public final class NetworkCheckClickListener extends SingleClickListener {
    public final LoginActivity activity;

    public NetworkCheckClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        LoginActivity activity = this.activity;
        if (!ssamcafeApplication.isNetworkAvailable(activity)) {
            LoginActivity.showMessagePopup(activity, "네트워크 연결을 확인해 주세요.", 1);
        }
    }
}
