/*
 * Runs the id and password login off the main thread: it hashes the entered password with a fixed
 * suffix, posts a command-1201 request, and hands the parsed reply to the activity's handler as
 * MSG_RETRY, going through the UI thread only for view changes.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import app.background.ServerUrls;
import app.network.HttpRequestUtil;
import app.network.PreferenceStore;
import app.network.Sha256Hasher;

import com.bridelio.ssamcafe.Login.LoginActivity;

import org.json.JSONObject;

public final class PasswordLoginRequestTask implements Runnable {
    public final LoginActivity activity;

    public PasswordLoginRequestTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Handler handler = activity.handler;

        try {
            // Focus is cleared through runOnUiThread because views may only be touched on the main
            // thread.
            activity.runOnUiThread(new ClearFocusTask(this));

            String imei = (String) PreferenceStore.getInstance().getValue("IMEI", "");
            String saltedPassword = activity.pwText + Sha256Hasher.PASSWORD_SALT;
            String passwordHash = new Sha256Hasher().GetSha256(saltedPassword);

            String url = ServerUrls.getlogincheck(); // ssamcafe 로그인 체크
            JSONObject json = new JSONObject();
            json.put("cmd", "1201");
            json.put("id", activity.idText);
            json.put("password", passwordHash);
            json.put("m_value", imei);

            String strRequest = json.toString();

            String response = HttpRequestUtil.SendDataResult(url, strRequest);
            // An empty or non-JSON reply throws here, so the catch shows the delay popup and no
            // message reaches the handler.
            JSONObject jsonObj = new JSONObject(response);

            Message msg = handler.obtainMessage();
            msg.what = activity.MSG_RETRY;
            msg.obj = jsonObj;
            handler.sendMessage(msg);

            activity.runOnUiThread(new HideLoadingTask(this));
        } catch (Exception e) {
            LoginActivity.showMessagePopup(activity, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 0);
        }
    }

}
