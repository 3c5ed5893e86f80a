/*
 * Login step of the splash flow: it reads saved credentials from PreferenceStore and takes one of
 * three paths. A complete saved ID and password go to the normal login check (cmd 1201).
 * Otherwise, saved easy-login info and type go to the easy-login check (cmd 1202). If neither pair
 * is complete, the handler gets MSG_GUEST_LOAD. Server replies are parsed as JSON and passed as
 * the message object, and any exception opens the server-delay popup instead.
 */
package app.intro.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.Popup.activity_common1_popup;

import app.background.ServerUrls;
import app.network.HttpRequestUtil;
import app.network.PreferenceStore;

import org.json.JSONObject;

/**
 * 로그인 처리 background-thread 블록.
 * 저장된 아이디/비밀번호 또는 간편로그인(EasyLogin) 계정으로 서버 인증 수행 후 MSG_LOGIN_RESULT / MSG_EASY_LOGIN_RESULT / MSG_GUEST_LOAD 전송.
 */
public final class LoginTask implements Runnable {

    public final SplashActivity activity;

    public LoginTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity act = this.activity;
        String inputLine;
        try {
            // The IMEI value is sent as m_value on both server paths and defaults to an empty
            // string when nothing was stored.
            String sEasyIMEI = (String) PreferenceStore.getInstance().getValue("IMEI", "");

            String sID = (String) PreferenceStore.getInstance().getValue("@string/SharedMem_ID", "");
            String sPW = (String) PreferenceStore.getInstance().getValue("@string/SharedMem_PW", "");
            // A blank ID or a blank password alone is enough to fall back to easy login.
            if (sID.isEmpty() || sPW.isEmpty()) {
                // On the easy-login path sID and sPW are reused to hold the join info and join
                // type, which is why join_type takes sPW below.
                sID = (String) PreferenceStore.getInstance().getValue("@string/EasyLogin_Info", "");
                sPW = (String) PreferenceStore.getInstance().getValue("@string/EasyLogin_Type", "");
                if (sID.isEmpty() || sPW.isEmpty()) {
                    Handler h = act.handler;
                    Message msg = h.obtainMessage();
                    msg.what = act.MSG_GUEST_LOAD;
                    msg.obj = 0;
                    h.sendMessage(msg);
                } else {
                    JSONObject object = new JSONObject();
                    object.put("cmd", "1202");
                    object.put("join_type", sPW);
                    object.put("join_info", sID);
                    object.put("m_value", sEasyIMEI);
                    String msg = object.toString();
                    // 로그인 처리
                    inputLine = HttpRequestUtil.SendDataResult(ServerUrls.geteasylogincheck(), msg);

                    act.loginId = sID;
                    // Easy-login sessions keep no password, so loginPassword is cleared while
                    // loginId takes the join info.
                    act.loginPassword = "";

                    // A reply that is not a JSON object throws here and ends in the catch popup,
                    // so no result message is sent.
                    JSONObject jLogin = new JSONObject(inputLine);
                    Handler h = act.handler;
                    Message m = h.obtainMessage();
                    m.what = act.MSG_EASY_LOGIN_RESULT;
                    m.obj = jLogin;
                    h.sendMessage(m);
                }

            } else {

                JSONObject object = new JSONObject();
                object.put("cmd", "1201");
                object.put("id", sID);
                // 저장된 비밀번호는 로그인 때 만든 해시이므로 그대로 보냄
                object.put("password", sPW);
                object.put("m_value", sEasyIMEI);
                String msg = object.toString();
                // 로그인 처리
                inputLine = HttpRequestUtil.SendDataResult(ServerUrls.getlogincheck(), msg);

                act.loginId = sID;
                act.loginPassword = sPW;

                JSONObject jLogin = new JSONObject(inputLine);
                Handler h = act.handler;
                Message m = h.obtainMessage();
                m.what = act.MSG_LOGIN_RESULT;
                m.obj = jLogin;
                h.sendMessage(m);
            }
        } catch (Exception ex) {
            // 서버 통신 에러 팝업 처리
            Intent intent = new Intent(act, activity_common1_popup.class);
            intent.putExtra("message", "서버 통신이 지연되고 있습니다.\n잠시 후 다시 시도해주세요.");
            // Request code 0 matches the error popups used by MainDataLoader.
            act.startActivityForResult(intent, 0);
        }
    }

}
