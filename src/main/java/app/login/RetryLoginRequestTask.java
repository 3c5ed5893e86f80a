/*
 * Repeats the login from the retry screen on a worker thread: joinKey is sent as the id, joinType
 * is hashed with the fixed suffix as the password, and the parsed reply is posted to the
 * activity's handler before the progress view is hidden on the UI thread.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

import org.json.JSONObject;

import app.background.ServerUrls;
import app.network.HttpRequestUtil;
import app.network.PreferenceStore;
import app.network.Sha256Hasher;

public final class RetryLoginRequestTask implements Runnable {
  public final RetryLoginActivity activity;

  public RetryLoginRequestTask(RetryLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    RetryLoginActivity activity = this.activity;
    Handler handler = activity.handler;
    try {
      // This runs on a worker thread, so every view change goes through runOnUiThread.
      activity.runOnUiThread(new ClearClickableTask(this));
      // Read from the preference store with an empty default, so a missing entry sends an empty
      // m_value.
      String imei = (String) PreferenceStore.getInstance().getValue("IMEI", "");
      String password = activity.joinType;

      // The hash input is the entered password followed by a fixed suffix; only the hash is sent.
      StringBuilder sb = new StringBuilder();
      sb.append(password);
      sb.append(Sha256Hasher.PASSWORD_SALT);
      String saltedPassword = sb.toString();

      Sha256Hasher hash = new Sha256Hasher();
      String passwordHash = hash.GetSha256(saltedPassword);
      JSONObject jObject = new JSONObject();
      jObject.put("cmd", "1201");
      jObject.put("id", activity.joinKey);
      jObject.put("password", passwordHash);
      jObject.put("m_value", imei);
      String body = jObject.toString();
      String sendUrl = ServerUrls.getlogincheck();
      // Blocking network call; it must stay off the main thread.
      String json = HttpRequestUtil.SendDataResult(sendUrl, body);
      // A reply that is empty or not JSON throws here; the catch then shows the delay popup and
      // nothing is sent to the handler.
      JSONObject response = new JSONObject(json);

      // The parsed response goes to the activity's handler as MSG_RETRY.
      Message obtainMessage = handler.obtainMessage();
      obtainMessage.what = activity.MSG_RETRY;
      obtainMessage.obj = response;
      handler.sendMessage(obtainMessage);
      activity.runOnUiThread(new HideProgressRunnable(this));
    } catch (Exception unused) {
      RetryLoginActivity.showMessagePopup(activity, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 0);
    }
  }
}
