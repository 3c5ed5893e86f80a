/*
 * Collects the login token, the app version and several stored device values, packs them into a
 * cmd 1401 JSON request and posts it to ServerUrls.sendMobileMachineinfo(). The server reply is
 * discarded. Any exception is swallowed, whether it comes from a preference cast, from building
 * the JSON or from the HTTP call, so the upload either succeeds silently or fails silently.
 */
package app.background;

import com.bridelio.ssamcafe.ssamcafeApplication;

import org.json.JSONObject;

import app.network.HttpRequestUtil;
import app.network.PreferenceStore;

public final class DeviceInfoUploadTask implements Runnable
{
    @Override
    public void run()
    {
        try {
            String m_auth_key = ssamcafeApplication.getInstance().getmLoginAuthToken();
            // Every preference read passes "" as its fallback, so an unset value is sent as an
            // empty string and its key still appears in the request.
            String m_device_id = (String) PreferenceStore.getInstance().getValue("IMEI", "");
            String model = (String) PreferenceStore.getInstance().getValue("MedelName", "");
            String os = (String) PreferenceStore.getInstance().getValue("OSVer", "");
            String app_version = ssamcafeApplication.getInstance().getAppCurrentVersion();
            String fcm = (String) PreferenceStore.getInstance().getValue("FCMToken", "");
            String g_ad_id = (String) PreferenceStore.getInstance().getValue("GoogleADID", "");
            JSONObject request = new JSONObject();
            request.put("cmd", "1401");
            request.put("m_value", m_device_id);
            request.put("tk", m_auth_key);
            request.put("model", model);
            request.put("os", os);
            request.put("app_version", app_version);
            request.put("fcm", fcm);
            request.put("g_ad_id", g_ad_id);
            request.put("device_type", "ANDROID");
            HttpRequestUtil.SendDataResult(ServerUrls.sendMobileMachineinfo(), request.toString());
        } catch (Exception ignored) {
        }
    }
}
