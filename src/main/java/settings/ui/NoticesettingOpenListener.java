/*
 * Opens the notification-settings screen on a debounced click. It does so only when the network is
 * available and a login token exists; otherwise it shows a toast asking the user to log in.
 */
package settings.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.Settings.NoticesettingActivity;
import com.bridelio.ssamcafe.Settings.SettingActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.network.CoordinateConverter;
import app.listener.SingleClickListener;
import app.util.StringFormatter;

public final class NoticesettingOpenListener extends SingleClickListener {
    public final SettingActivity activity;

    public NoticesettingOpenListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // The token is read before the checks; TextUtils.isEmpty treats both null and an empty
        // token as logged out.
        String loginAuthToken = StringFormatter.getLoginToken();
        SettingActivity target = activity;
        if (ssamcafeApplication.isNetworkAvailable(target)) {
            if (!TextUtils.isEmpty(loginAuthToken)) {
                target.startActivity(new Intent(target, NoticesettingActivity.class));
                // Applied right after startActivity so the screen slides in from the right.
                target.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            } else {
                ssamcafeApplication.Toast(target, "로그인 후 이용 가능합니다." + CoordinateConverter.getTime(3), false, false);
            }
        } else {
            // The no-network case shows the same login message as the missing-token case.
            ssamcafeApplication.Toast(target, "로그인 후 이용 가능합니다." + CoordinateConverter.getTime(3), false, false);
        }
    }
}
