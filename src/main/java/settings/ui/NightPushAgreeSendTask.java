/*
 * Background job that reports the night-push consent to the server and posts the outcome to the
 * notice-settings screen's handler. It reads the stored flag, the saved IMEI and the login token,
 * and sends them as JSON with command 1012. It posts what 1222 on success or 1223 on any failure,
 * and NoticesettingResultHandler turns these into a toast or an error popup.
 */
package settings.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bridelio.ssamcafe.Settings.NoticesettingActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.background.ServerUrls;
import app.network.HttpRequestUtil;
import app.network.PreferenceStore;

import org.json.JSONObject;

public final class NightPushAgreeSendTask implements Runnable {
    public final NoticesettingActivity activity;

    public NightPushAgreeSendTask(NoticesettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Messages posted to this handler are delivered on its looper, so the UI feedback runs
        // there and not on this worker thread.
        Handler handler = activity.handler;
        try {
            String nightPushAgree;
            String loginAuthToken = ssamcafeApplication.getmLoginAuthToken();
            String imei = (String) PreferenceStore.getInstance().getValue("IMEI", "");

            // Only a stored 1 counts as consent; 0 (the default when unset) or any other value
            // sends "N".
            if ((int) PreferenceStore.getInstance().getValue("@string/Alarm_NightPush", 0) == 1) {
                nightPushAgree = "Y";
            } else {
                nightPushAgree = "N";
            }
            JSONObject obj = new JSONObject();
            obj.put("cmd", "1012");
            obj.put("m_value", imei);
            obj.put("tk", loginAuthToken);
            obj.put("push_agree", nightPushAgree);
            String jsonData = obj.toString();
            String url = ServerUrls.getpushAgree();
            String result2 = HttpRequestUtil.SendDataResult(url, jsonData);
            if (TextUtils.isEmpty(result2)) {
                Message msg = handler.obtainMessage();
                msg.what = 1223;
                handler.sendMessage(msg);
            } else {
                JSONObject obj2 = new JSONObject(result2);
                // This throws when the reply has no "result" field, so such a reply ends in the
                // catch and counts as a failure.
                obj2.getString("result");
                // Only rspcode "0000" is success; any other code yields 1223, and a missing
                // rspcode throws into the catch.
                if (obj2.getString("rspcode").equals("0000")) {
                    Message msg2 = handler.obtainMessage();
                    msg2.what = 1222;
                    handler.sendMessage(msg2);
                } else {
                    Message msg3 = handler.obtainMessage();
                    msg3.what = 1223;
                    handler.sendMessage(msg3);
                }
            }
        }catch (Exception ex){
            // Network, JSON and cast errors all land here and report the same 1223 failure as an
            // empty reply.
            Message msg3 = handler.obtainMessage();
            msg3.what = 1223;
            handler.sendMessage(msg3);
        }
    }
}
