/*
 * Opens the CheckSelfCert screen for a result with request code 1235, passing the activity's id, a
 * join type string and its blockedId as extras, along with imychk_type set to the same value 1235.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.StateLoginActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

import app.listener.SingleClickListener;

public final class StateSelfCertClickListener extends SingleClickListener {
    public final StateLoginActivity activity;

    public StateSelfCertClickListener(StateLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        String joinType;
        StateLoginActivity activity = this.activity;
        // A loginKind of 1 maps to join type "1"; every other value, including 0, maps to "0".
        if (activity.loginKind == 1) {
            joinType = "1";
        } else {
            joinType = "0";
        }

        Intent intent = new Intent(activity, CheckSelfCert.class);
        intent.putExtra("imychk_type", 1235);
        intent.putExtra("user_id", activity.id);
        intent.putExtra("join_type", joinType);
        intent.putExtra("join_info", activity.blockedId);
        activity.startActivityForResult(intent, 1235);
    }
}
