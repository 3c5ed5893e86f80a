/*
 * Handles the password-login reply on the given looper and chooses the next screen. Only MSG_RETRY
 * messages are acted on; msg.obj must be a JSONObject whose "result" field holds a second JSON
 * string with the login fields. A "0009" rescode opens RetryLoginActivity. s_value "Y" saves the
 * credentials and starts data loading, "D" and "W" open blocked-state screens, and any other value
 * counts a failed attempt. Any JSONException shows the delay popup instead.
 */
package app.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.network.PreferenceStore;
import app.network.Sha256Hasher;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.Login.RetryLoginActivity;
import com.bridelio.ssamcafe.Login.StateLoginActivity;
import com.bridelio.ssamcafe.Login.StopLoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResultHandler extends Handler {

    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Messages with any other what value are ignored.
        if (msg.what == activity.MSG_RETRY) {
            try {
                JSONObject json = (JSONObject) msg.obj;
                String result = json.getString("result");
                if (TextUtils.isEmpty(result) == true) {
                    LoginActivity.showMessagePopup(activity, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 1);
                    return;
                }

                // Any rspcode other than "0000" drops the reply with no message and no screen
                // change.
                if (json.getString("rspcode").equals("0000") == true) {
                    // The result string is parsed again because the login fields are nested inside
                    // it as text.
                    JSONObject jsonObject = new JSONObject(result);

                    // getString throws on a missing key, and that lands in the catch below, so all
                    // of these keys must be present even when empty.
                    String login_state = jsonObject.getString("s_value");
                    if (TextUtils.isEmpty(login_state)) {
                        login_state = "";
                    }

                    String a_token_value = jsonObject.getString("a_value");
                    if (TextUtils.isEmpty(a_token_value)) {
                        a_token_value = "";
                    }

                    String uno_value = jsonObject.getString("uno");
                    if (TextUtils.isEmpty(uno_value)) {
                        uno_value = "";
                    }

                    String name_value = jsonObject.getString("name");
                    if (TextUtils.isEmpty(name_value)) {
                        name_value = "";
                    }

                    // the value is unused, but a missing key still ends in the error popup
                    jsonObject.getString("resmsg");

                    String blockdate = jsonObject.getString("block_date");
                    if (TextUtils.isEmpty(blockdate)) {
                        blockdate = "";
                    }

                    String blockreson = jsonObject.getString("block_reson");
                    if (TextUtils.isEmpty(blockreson)) {
                        blockreson = "";
                    }

                    String rescode = jsonObject.getString("rescode");
                    if (TextUtils.isEmpty(rescode)) {
                        rescode = "";
                    }

                    // Checked before s_value, so a "0009" rescode wins over any login state.
                    if(rescode.equals("0009")){
                        Intent intent = new Intent(activity, RetryLoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }else if (login_state.equals("Y")) {
                        // The saved ID, password hash and token go to PreferenceStore before the
                        // global user info is updated and loading begins.
                        PreferenceStore.getInstance().setValue("@string/SharedMem_ID", activity.idText);
                        // 비밀번호 대신 서버로 보내는 해시를 저장
                        PreferenceStore.getInstance().setValue("@string/SharedMem_PW", new Sha256Hasher().GetSha256(activity.pwText + Sha256Hasher.PASSWORD_SALT));
                        PreferenceStore.getInstance().setValue("@string/SharedMem_tk", a_token_value);

                        // ssamcafeApplication 공유데이터 전역변수 설정(토큰, 이름, uno, s_value)
                        ssamcafeApplication.getInstance().UpdateUserInfo(a_token_value, name_value, uno_value, login_state);

                        // Main data loading runs on a new thread; the early return skips the rest
                        // of the handler.
                        new Thread( new LoginMainDataLoadTask(activity) ).start();

                        return;
                    } else if(login_state.equals("D")){
                        Intent i = new Intent(activity, StateLoginActivity.class);
                        // "D" and "W" both pass the ID, the plain password and the block date on
                        // and close the login screen; "W" also passes the block reason.
                        i.putExtra("login_kind", 0);
                        i.putExtra("id", activity.idText);
                        i.putExtra("pw", activity.pwText);
                        i.putExtra("block_date", blockdate);
                        activity.startActivity(i);
                        activity.finish();
                    } else if(login_state.equals("W")){
                        Intent i = new Intent(activity, StopLoginActivity.class);
                        i.putExtra("login_kind", 0);
                        i.putExtra("id", activity.idText);
                        i.putExtra("pw", activity.pwText);
                        i.putExtra("block_date", blockdate);
                        i.putExtra("block_reson", blockreson);
                        activity.startActivity(i);
                        activity.finish();
                    } else {
                        // Pre-increment counts this failure first: with retryCount 2 the toast
                        // shows 3 and the field keeps 3.
                        String message = String.format("아이디와 비밀번호를 다시 확인해 주세요. (%d회)", ++activity.retryCount);
                        ssamcafeApplication.getInstance().Toast(activity, message, false, false);
                    }
                }
            } catch (JSONException e) {
                // Reached for a missing key or malformed JSON in either layer.
                LoginActivity.showMessagePopup(activity, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 1);
                return;
            }
        }
    }
}
