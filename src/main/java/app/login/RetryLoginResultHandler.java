/*
 * Handles the server reply to a retry-login request, delivered on the given Looper as a Message
 * whose obj is a JSONObject. A successful reply with rspcode "0000" carries a nested JSON string
 * in "result", and its s_value decides the outcome. "Y" stores credentials and the token and
 * starts RetryMainDataLoadTask. "D" and "W" hand off to the state or stop screens. Any other value
 * counts a failed attempt. An empty result or a JSON error shows a delay popup.
 */
package app.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.network.PreferenceStore;
import app.network.Sha256Hasher;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;
import com.bridelio.ssamcafe.Login.StateLoginActivity;
import com.bridelio.ssamcafe.Login.StopLoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 재로그인 화면의 로그인 요청 응답을 처리하는 핸들러.
 */
public final class RetryLoginResultHandler extends Handler {

    public final RetryLoginActivity activity;

    public RetryLoginResultHandler(RetryLoginActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RetryLoginActivity a = activity;

        // Messages with any other what code are ignored.
        if (msg.what == a.MSG_RETRY) {
            try {
                // msg.obj must be a JSONObject; any other type throws ClassCastException, which
                // the JSONException catch below does not handle.
                JSONObject obj = (JSONObject) msg.obj;
                String serverData = obj.getString("result");
                if (TextUtils.isEmpty(serverData)) {
                    RetryLoginActivity.showMessagePopup(a, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 1);
                    return;
                }
                String rspcode = obj.getString("rspcode");
                // Any rspcode other than "0000" falls through silently, with no popup or toast.
                if (rspcode.equals("0000")) {
                    JSONObject inner = new JSONObject(serverData);
                    String login_state = inner.getString("s_value");
                    if (TextUtils.isEmpty(login_state)) login_state = "";
                    String tk = inner.getString("a_value");
                    if (TextUtils.isEmpty(tk)) tk = "";
                    String uno = inner.getString("uno");
                    if (TextUtils.isEmpty(uno)) uno = "";
                    String name = inner.getString("name");
                    if (TextUtils.isEmpty(name)) name = "";
                    // The value of resmsg is discarded; the call only makes a missing key throw
                    // JSONException.
                    inner.getString("resmsg");
                    String reDate = inner.getString("block_date");
                    if (TextUtils.isEmpty(reDate)) reDate = "";
                    String reReason = inner.getString("block_reson");
                    if (TextUtils.isEmpty(reReason)) reReason = "";
                    String reCode = inner.getString("rescode");
                    if (TextUtils.isEmpty(reCode)) reCode = "";
                    // A rescode of "0009" skips every branch, so nothing is shown and the screen
                    // stays as it is.
                    if (!reCode.equals("0009")) {
                        if (login_state.equals("Y")) {
                            // The ID, the hash and the token are saved before UpdateUserInfo and
                            // the background load, so those steps can find them in the
                            // preferences.
                            PreferenceStore.getInstance().setValue(
                                    "@string/SharedMem_ID", a.joinKey);
                            // 비밀번호 대신 서버로 보내는 해시를 저장
                            PreferenceStore.getInstance().setValue(
                                    "@string/SharedMem_PW", new Sha256Hasher().GetSha256(a.joinType + Sha256Hasher.PASSWORD_SALT));
                            PreferenceStore.getInstance().setValue(
                                    "@string/SharedMem_tk", tk);
                            ssamcafeApplication.getInstance().UpdateUserInfo(tk, name, uno, login_state);
                            new Thread(new RetryMainDataLoadTask(a)).start();
                        } else if (login_state.equals("D")) {
                            // login_kind 0 and the raw joinKey and joinType go along so the next
                            // screen can act on this login attempt.
                            Intent i = new Intent(a, StateLoginActivity.class);
                            i.putExtra("login_kind", 0);
                            i.putExtra("id", a.joinKey);
                            i.putExtra("pw", a.joinType);
                            i.putExtra("block_date", reDate);
                            a.startActivity(i);
                            a.finish();
                        } else if (login_state.equals("W")) {
                            Intent i = new Intent(a, StopLoginActivity.class);
                            i.putExtra("login_kind", 0);
                            i.putExtra("id", a.joinKey);
                            i.putExtra("pw", a.joinType);
                            i.putExtra("block_date", reDate);
                            i.putExtra("block_reson", reReason);
                            a.startActivity(i);
                            a.finish();
                        } else {
                            // The count lives on the activity and grows with each failed reply, so
                            // the third failure shows "(3회)".
                            a.retryCount++;
                            String finalString = String.format(
                                    "아이디와 비밀번호를 다시 확인해 주세요. (%d회)", a.retryCount);
                            ssamcafeApplication.getInstance().Toast(a, finalString, false, false);
                        }
                    }
                }
            } catch (JSONException e) {
                // A missing key or malformed nested JSON gets the same delay popup as an empty
                // result.
                RetryLoginActivity.showMessagePopup(a, "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.", 1);
            }
        }
    }
}
