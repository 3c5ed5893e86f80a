/*
 * Turns the result codes posted by the three consent send tasks into feedback on the
 * notice-settings screen. Each task uses a pair of codes, the first meaning success and the second
 * failure: 1218/1219 for push, 1220/1221 for store events and 1222/1223 for night push. Success
 * shows a toast whose wording follows the currently stored flag. Failure opens a common popup
 * asking the user to retry later.
 */
package settings.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.Settings.NoticesettingActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.network.CoordinateConverter;
import app.network.PreferenceStore;

// Shows the outcome of the agreement requests posted by the send tasks.
public final class NoticesettingResultHandler extends Handler {
    /**
     * The screen that shows the toasts and hosts the error popups.
     */
    public final NoticesettingActivity activity;

    public NoticesettingResultHandler(NoticesettingActivity activity, Looper looper) {
        // handleMessage runs on this looper, not on the worker thread that sent the message.
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent errorIntent;
        int what = msg.what;
        // Codes outside 1218 to 1223 match no branch and are ignored.
        if (what == 1218) {
            // The flag is read when the message is handled, not when it was sent, so a toggle made
            // in between changes the wording.
            if ((int) PreferenceStore.getInstance().getValue("@string/Alarm_Push", 0) == 1) {
                ssamcafeApplication.Toast(activity, "ssamcafe에서 보내는 광고성 정보알림\n수신동의 처리 완료." + CoordinateConverter.getTime(3), false, false);
            } else {
                ssamcafeApplication.Toast(activity, "ssamcafe에서 보내는 광고성 정보알림\n수신거부 처리 완료." + CoordinateConverter.getTime(3), false, false);
            }
        } else if (what == 1219) {
            errorIntent = new Intent(activity, activity_common1_popup.class);
            errorIntent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            // Each failure uses its own request code (1230, 1231, 1232), so the activity's result
            // callback can tell which setting failed.
            activity.startActivityForResult(errorIntent, 1230);
        } else if (what == 1220) {
            if ((int) PreferenceStore.getInstance().getValue("@string/Alarm_SSamcafeEvent", 0) == 1) {
                ssamcafeApplication.Toast(activity, "ssamcafe에서 보내는 광고성 매장 정보알림\n수신동의 처리 완료." + CoordinateConverter.getTime(3), false, false);
            } else {
                ssamcafeApplication.Toast(activity, "ssamcafe에서 보내는 광고성 매장 정보알림\n수신거부 처리 완료." + CoordinateConverter.getTime(3), false, false);
            }
        } else if (what == 1221) {
            errorIntent = new Intent(activity, activity_common1_popup.class);
            errorIntent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            activity.startActivityForResult(errorIntent, 1231);
        } else if (what == 1222) {
            if ((int) PreferenceStore.getInstance().getValue("@string/Alarm_NightPush", 0) == 1) {
                ssamcafeApplication.Toast(activity, "ssamcafe에서 보내는 광고성 야간 정보알림\n수신동의 처리 완료." + CoordinateConverter.getTime(3), false, false);
            } else {
                ssamcafeApplication.Toast(activity, "ssamcafe에서 보내는 광고성 야간 정보알림\n수신거부 처리 완료." + CoordinateConverter.getTime(3), false, false);
            }
        } else if (what == 1223) {
            errorIntent = new Intent(activity, activity_common1_popup.class);
            errorIntent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            activity.startActivityForResult(errorIntent, 1232);
        }
    }
}
