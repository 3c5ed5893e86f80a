/*
 * Runs on the Looper passed in and turns the background tasks' result codes into feedback on the
 * activity. Success codes 1218 and 1220 show a toast worded from the stored agreement flag, and
 * 1218 also opens activity_common3_popup. Failure codes 1219, 1221 and 1240 open
 * activity_common1_popup with a delay message. Codes 1239, 1241 and 1242 refresh the HomeFragment
 * or BookingFragment base activities when they exist. Any other code is ignored.
 */
package app.background;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.activity.ComponentActivity;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.Popup.activity_common3_popup;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.network.CoordinateConverter;
import app.network.PreferenceStore;
import app.webview.HomeFragment;
import app.webview.BookingFragment;

public final class ServerMessageHandler extends Handler
{
    public final MainActivity activity;
    public ServerMessageHandler(MainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = msg.what;
        // The activity is held as a ComponentActivity only so it can serve as the Context for
        // toasts and intents.
        ComponentActivity context = this.activity;
        if (i == 1218) { // CMD #1010 앱푸시알림 수신거부 동의 - 성공
            // The flag is reread here after the upload finishes, so the toast reflects the value
            // in PreferenceStore at the time the message is handled. Any value other than 1 shows
            // the refusal text.
            Integer pushAlarm = (Integer)PreferenceStore.getInstance().getValue("@string/Alarm_Push", Integer.valueOf(0));
            if (pushAlarm.intValue() == 1) { // 동의
                ssamcafeApplication.getInstance().Toast(context, "ssamcafe에서 보내는 광고성 정보알림\n수신동의 처리 완료." + CoordinateConverter.getTime(3), false, false);
            } else { // 거부
                ssamcafeApplication.getInstance().Toast(context, "ssamcafe에서 보내는 광고성 정보알림\n수신거부 처리 완료." + CoordinateConverter.getTime(3), false, false);
            }
            Intent intent = new Intent(context, activity_common3_popup.class);
            intent.putExtra("PushEvent", "2");
            // Request code 1228 lets the activity tell this popup's result apart from the failure
            // popups, which use 1230, 1231 and 0.
            this.activity.startActivityForResult(intent, 1228);
        }
        else if (i == 1219) { // CMD #1010 앱푸시 알림 수신거부 동의 - 실패
            Intent intent1 = new Intent(context, activity_common1_popup.class);
            intent1.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            this.activity.startActivityForResult(intent1, 1230);
        }
        else if (i == 1220) { // CMD #1011 [AD]마케팅 수신동의 변경 - 성공
            Integer storeAlarm = (Integer)PreferenceStore.getInstance().getValue("@string/Alarm_SSamcafeEvent", Integer.valueOf(0));
            if (storeAlarm.intValue() == 1) { // 동의
                ssamcafeApplication.getInstance().Toast(context, "ssamcafe에서 보내는 광고성 매장 정보알림\n수신동의 처리 완료." + CoordinateConverter.getTime(3), false, false);
            } else { // 거부
                ssamcafeApplication.getInstance().Toast(context, "ssamcafe에서 보내는 광고성 매장 정보알림\n수신거부 처리 완료." + CoordinateConverter.getTime(3), false, false);
            }
        }
        else if (i == 1221) { // CMD #1011 [AD]마케팅 수신동의 변경 - 실패
            Intent intent = new Intent(context, activity_common1_popup.class);
            intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            this.activity.startActivityForResult(intent, 1231);
        }
        else if (i == 1239) { // CMD #1100 메인 데이터 조회 - 성공
            // Both refresh targets come from static lookups that return null when the fragment is
            // absent. Exceptions from the refresh calls are swallowed so that message handling
            // keeps running.
            try {
                if (HomeFragment.getBaseActivity() != null) {
                    HomeFragment.getBaseActivity().setMainTab1FragmentRefresh();
                }
                if (BookingFragment.getBaseActivity() != null) {
                    BookingFragment.getBaseActivity().ReLoadWebPage();
                }
            } catch (Exception ignored) {
            }
        } else if (i == 1240) { // CMD #1100 메인 데이터 조회 - 실패
            Intent intent = new Intent(context, activity_common1_popup.class);
            intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            this.activity.startActivityForResult(intent, 0);
        } else if (i == 1241) { // 위치 새로고침
            // Only the HomeFragment side refreshes location; BookingFragment is not touched for
            // this code.
            try {
                if (HomeFragment.getBaseActivity() != null) {
                    HomeFragment.getBaseActivity().setRefreshlocation();
                }
            } catch (Exception ignored) {
            }
        } else if (i == 1242) { // 위치 새로고침
            try {
                if (HomeFragment.getBaseActivity() != null) {
                    HomeFragment.getBaseActivity().setRefreshlocation();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
