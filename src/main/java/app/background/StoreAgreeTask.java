/*
 * Reports the user's store-event alarm choice to the server and tells the activity's handler how
 * it went. The "@string/Alarm_SSamcafeEvent" flag is sent as "Y" only when it equals 1, together
 * with the device value and the login token, as cmd 1011 to ServerUrls.getpushAgree(). A reply
 * whose rspcode is "0000" posts message 1220. An empty reply, any other rspcode, a missing field
 * or any exception posts 1221, which ServerMessageHandler shows as a delay popup.
 */
package app.background;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import org.json.JSONObject;

import app.network.HttpRequestUtil;
import app.network.PreferenceStore;

public final class StoreAgreeTask implements Runnable
{
    public final MainActivity activity;

    public StoreAgreeTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        String m_auth_key;
        String m_device_id;
        String store_agree;
        String result;

        // The handler is taken outside the try block so that the catch block can still post the
        // 1221 failure message.
        Handler handler = this.activity.messageHandler;
        try {
            m_auth_key = ssamcafeApplication.getInstance().getmLoginAuthToken();
            m_device_id = (String) PreferenceStore.getInstance().getValue("IMEI", "");
            // A stored value that is not an Integer throws ClassCastException and lands in the
            // catch block. An unset flag falls back to 0 and is sent as "N".
            store_agree = ((Integer) PreferenceStore.getInstance().getValue("@string/Alarm_SSamcafeEvent", Integer.valueOf(0))).intValue() == 1? "Y" : "N";
            JSONObject request = new JSONObject();
            request.put("cmd", "1011");
            request.put("m_value", m_device_id);
            request.put("tk", m_auth_key);
            request.put("store_agree", store_agree);
            String body = request.toString();
            result = HttpRequestUtil.SendDataResult(ServerUrls.getpushAgree(), body);

            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // "result" 항목이 없으면 예외로 실패 처리
                jsonObject.getString("result");
                if (jsonObject.getString("rspcode").equals("0000")) {
                    Message message = handler.obtainMessage();
                    message.what = 1220;
                    handler.sendMessage(message);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 1221;
                    handler.sendMessage(message);
                }
            } else {
                Message message = handler.obtainMessage();
                message.what = 1221;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            Message message = handler.obtainMessage();
            message.what = 1221;
            handler.sendMessage(message);
        }
    }
}
