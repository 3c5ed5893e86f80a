/*
 * First splash step: it asks the server whether it is under maintenance and then compares the
 * installed version name with the server's. Depending on the result it either shows a popup on the
 * UI thread or sends MSG_PERMISSION_CHECK to the activity's handler. The popup paths end the task
 * without sending a message, and every other outcome, failures included, continues to the
 * permission check.
 */
package app.intro.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.network.HttpRequestUtil;
import app.background.ServerUrls;

import org.json.JSONObject;

/**
 * 앱 시작 시 서버 점검공지 확인 → 버전 확인 → MSG_PERMISSION_CHECK 전송 순서로 실행되는 background-thread 블록.
 */
public final class VersionCheckTask implements Runnable {

    public final SplashActivity activity;

    public VersionCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity act = this.activity;
        Handler h = act.handler;
        String inputLine;
        try {
            inputLine = HttpRequestUtil.GetDataResult(ServerUrls.getcheckServer());
            if (!TextUtils.isEmpty(inputLine)) {
                JSONObject object = new JSONObject(inputLine);
                // A missing SERVER_CK key counts as not under maintenance. Only "Y" shows the
                // maintenance popup, which ends the flow here and skips the version check.
                String checkResult = object.has("SERVER_CK") ? object.getString("SERVER_CK") : "";

                if (checkResult.equals("Y")) {
                    // COMMENT is required when SERVER_CK is "Y"; if it is absent, getString throws
                    // and the catch moves on to the permission check.
                    String comment = object.getString("COMMENT");
                    act.runOnUiThread(new CommentPopupTask(this, comment));
                    return;
                }
            }

            //	앱 버전 정보 확인
            String sVerResult = HttpRequestUtil.GetDataResult(ServerUrls.getcheckVersion());

            Log.e("SplashActivity", "sVerResult:" + sVerResult);

            if (!TextUtils.isEmpty(sVerResult)) {
                JSONObject object = new JSONObject(sVerResult);
                String checkResult = "";
                String newVersion = "";
                // A missing FORCE_UPDATE becomes "", which UpdatePopupTask handles the same way as
                // "N".
                checkResult = object.has("FORCE_UPDATE") ? object.getString("FORCE_UPDATE") : "";  //Y = 강제, N = 강제아님

                if (object.has("APP_VERSION")) {
                    newVersion = object.getString("APP_VERSION");
                }

                String oldVersion = act.getPackageManager()
                        .getPackageInfo(act.getPackageName(), 0).versionName;

                // Both versions are stored on the application before they are compared, so they
                // are set even when no popup follows.
                ssamcafeApplication.getInstance().setAppCurrentVersion(oldVersion);
                ssamcafeApplication.getInstance().setAppNewVersion(newVersion);

                // Any string difference triggers the popup, not only a newer server version;
                // installed "1.2.0" against server "1.1.9" still prompts. A missing APP_VERSION
                // leaves newVersion as "", which differs from any non-empty installed name.
                if (!oldVersion.equals(newVersion)) {
                    act.runOnUiThread(new UpdatePopupTask(this, checkResult));
                } else {
                    Message msg = h.obtainMessage();
                    msg.what = act.MSG_PERMISSION_CHECK;
                    h.sendMessage(msg);
                }
            } else {
                Message msg = h.obtainMessage();
                msg.what = act.MSG_PERMISSION_CHECK;
                h.sendMessage(msg);
            }
        } catch (Exception ex) {
            // Network, JSON and package lookup errors do not block startup; they fall through to
            // the permission check.
            Message msg = h.obtainMessage();
            msg.what = act.MSG_PERMISSION_CHECK;
            h.sendMessage(msg);
        }
    }

}
