/*
 * Runs the splash screen's steps on a Looper, choosing the work by comparing message.what with the
 * activity's MSG_ constants in turn. A permission check either starts device setup and an
 * AdIdLoadTask thread or opens the permission popup. Progress messages advance the bar, and
 * MSG_AUTO_LOGIN and MSG_GUEST_LOAD hand off to the activity's login check or a SplashDataLoader
 * thread. The two login-result messages carry a JSONObject reply in message.obj and route by its
 * s_value state to main data loading, one of two blocked-login screens, or the login screen. The
 * handler keeps no state of its own and works only through the activity's fields.
 */
package app.intro.task;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.Login.StateLoginActivity;
import com.bridelio.ssamcafe.Login.StopLoginActivity;
import com.bridelio.ssamcafe.Popup.activity_permission_popup;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.network.PreferenceStore;

import org.json.JSONObject;

public final class SplashMessageHandler extends Handler {
    /**
     * Every branch acts through this activity: its MSG_ codes, permission list, progress fields
     * and stored login id and password.
     */
    public final SplashActivity activity;

    /**
     * The looper passed here decides which thread runs handleMessage.
     */
    public SplashMessageHandler(SplashActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        JSONObject strData;
        String authToken;
        String StateLogin;
        String memberNo;
        String memberName;
        String blockDate;
        // The what codes are activity fields compared in this order, so if two held the same
        // value, only the first matching branch would run.
        if (message.what == this.activity.MSG_PERMISSION_CHECK) {
            // Starts false, so on older releases an empty legacyPermissions array counts as not
            // granted and opens the popup.
            boolean bPermission = false;
            // From API 33 only READ_PHONE_STATE is checked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                int iLength = SplashActivity.legacyPermissions.length;
                // Stops at the first denied permission; bPermission ends true only if every listed
                // permission is granted.
                for (int i = 0; i < iLength; i++) {
                    bPermission = this.activity.checkSelfPermission(SplashActivity.legacyPermissions[i]) == PackageManager.PERMISSION_GRANTED;
                    if (!bPermission) {
                        break;
                    }
                }
            } else if (this.activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                bPermission = true;
            }
            if (bPermission) {
                // Device info is set up on this handler's thread before the ad id thread starts;
                // the return skips the popup.
                this.activity.initDeviceInfo();
                new Thread(new AdIdLoadTask(this.activity)).start();
                return;
            }
            Intent intent = new Intent(this.activity, activity_permission_popup.class);
            // The popup is started for a result with request code 101, distinct from the 0 that
            // SplashDataLoader's error popup uses.
            this.activity.startActivityForResult(intent, 101);
        } else if (message.what == this.activity.MSG_PROGRESS) {
            try {
                // Each MSG_PROGRESS adds 460, so two messages from 0 leave the bar at 920. Errors
                // while updating the bar are ignored.
                this.activity.progressCount += 460;
                this.activity.progressBar.setProgress(this.activity.progressCount);
            } catch (Exception e) {
            }
        } else if (message.what == this.activity.MSG_AUTO_LOGIN) {
            this.activity.LoginChecking();
        } else if (message.what == this.activity.MSG_GUEST_LOAD) {
            // SplashDataLoader makes a blocking network request, so it runs on a new Thread rather
            // than on this looper.
            new Thread(new SplashDataLoader(this.activity)).start();
        } else if (message.what == this.activity.MSG_LOGIN_RESULT) {
            try {
                // message.obj must be a JSONObject. Anything else throws ClassCastException and,
                // like a missing key, ends in CallLoginActivity through the catch.
                JSONObject jsonobject = (JSONObject) message.obj;
                String strresult = jsonobject.getString("result");
                String rspCode = jsonobject.getString("rspcode");
                // The values of rspmsg and cmd are not kept, but getString still throws if either
                // key is absent, which sends the flow to the catch.
                jsonobject.getString("rspmsg");
                jsonobject.getString("cmd");
                // An empty result goes to login before rspcode is checked; result is parsed as
                // JSON only when rspcode equals "0000".
                if (TextUtils.isEmpty(strresult)) {
                    this.activity.CallLoginActivity();
                } else if (rspCode.equals("0000")) {
                    strData = new JSONObject(strresult);
                    StateLogin = strData.getString("s_value");
                    if (TextUtils.isEmpty(StateLogin)) {
                        StateLogin = "";
                    }
                    authToken = strData.getString("a_value");
                    if (TextUtils.isEmpty(authToken)) {
                        authToken = "";
                    }
                    memberNo = strData.getString("uno");
                    if (TextUtils.isEmpty(memberNo)) {
                        memberNo = "";
                    }
                    memberName = strData.getString("name");
                    if (TextUtils.isEmpty(memberName)) {
                        memberName = "";
                    }
                    // resmsg and rescode are read only for presence; a missing one throws like any
                    // other key.
                    TextUtils.isEmpty(strData.getString("resmsg"));
                    blockDate = strData.getString("block_date");
                    if (TextUtils.isEmpty(blockDate)) {
                        blockDate = "";
                    }
                    String blockReason = strData.getString("block_reson");
                    if (TextUtils.isEmpty(blockReason)) {
                        blockReason = "";
                    }
                    TextUtils.isEmpty(strData.getString("rescode"));
                    // s_value picks the route: Y signs in, D and W open the two blocked-login
                    // screens, and any other value, including empty, goes to the login screen.
                    if (StateLogin.equals("Y")) {
                        // The token is saved under this literal key string before the
                        // application's user info is updated and MainDataLoader is started on a
                        // new thread.
                        PreferenceStore.getInstance().setValue("@string/SharedMem_tk", authToken);
                        ssamcafeApplication.getInstance().UpdateUserInfo(authToken, memberName, memberNo, StateLogin);
                        new Thread(new MainDataLoader(this.activity)).start();
                    } else if (StateLogin.equals("D")) {
                        // The D and W screens both get the activity's stored loginId and
                        // loginPassword plus the block date; only W also gets block_reson. The
                        // splash activity finishes after starting either one.
                        Intent intent4 = new Intent(this.activity, StateLoginActivity.class);
                        // login_kind 0 marks this MSG_LOGIN_RESULT path; the
                        // MSG_EASY_LOGIN_RESULT path sends 1.
                        intent4.putExtra("login_kind", 0);
                        intent4.putExtra("id", this.activity.loginId);
                        intent4.putExtra("pw", this.activity.loginPassword);
                        intent4.putExtra("block_date", blockDate);
                        this.activity.startActivity(intent4);
                        this.activity.finish();
                    } else if (StateLogin.equals("W")) {
                        Intent intent5 = new Intent(this.activity, StopLoginActivity.class);
                        intent5.putExtra("login_kind", 0);
                        intent5.putExtra("id", this.activity.loginId);
                        intent5.putExtra("pw", this.activity.loginPassword);
                        intent5.putExtra("block_date", blockDate);
                        intent5.putExtra("block_reson", blockReason);
                        this.activity.startActivity(intent5);
                        this.activity.finish();
                    } else {
                        this.activity.CallLoginActivity();
                    }
                } else {
                    this.activity.CallLoginActivity();
                }
            } catch (Exception e2) {
                // Any exception while parsing the reply or starting an activity ends here, on the
                // login screen.
                this.activity.CallLoginActivity();
            }
        } else if (message.what == this.activity.MSG_EASY_LOGIN_RESULT) {
            // Same parsing and routing as MSG_LOGIN_RESULT, except login_kind is 1. A change to one
            // branch needs the same change in the other.
            try {
                JSONObject jsonobject2 = (JSONObject) message.obj;
                String strresult2 = jsonobject2.getString("result");
                String rspCode2 = jsonobject2.getString("rspcode");
                jsonobject2.getString("rspmsg");
                jsonobject2.getString("cmd");
                if (TextUtils.isEmpty(strresult2)) {
                    this.activity.CallLoginActivity();
                } else if (rspCode2.equals("0000")) {
                    JSONObject dataObject = new JSONObject(strresult2);
                    String lState = dataObject.getString("s_value");
                    if (TextUtils.isEmpty(lState)) {
                        lState = "";
                    }
                    String lAId = dataObject.getString("a_value");
                    if (TextUtils.isEmpty(lAId)) {
                        lAId = "";
                    }
                    String lUNo = dataObject.getString("uno");
                    if (TextUtils.isEmpty(lUNo)) {
                        lUNo = "";
                    }
                    String lCustomer = dataObject.getString("name");
                    if (TextUtils.isEmpty(lCustomer)) {
                        lCustomer = "";
                    }
                    TextUtils.isEmpty(dataObject.getString("resmsg"));
                    String lBlockDate = dataObject.getString("block_date");
                    if (TextUtils.isEmpty(lBlockDate)) {
                        lBlockDate = "";
                    }
                    String lBlockReason = dataObject.getString("block_reson");
                    if (TextUtils.isEmpty(lBlockReason)) {
                        lBlockReason = "";
                    }
                    TextUtils.isEmpty(dataObject.getString("rescode"));
                    if (lState.equals("Y")) {
                        PreferenceStore.getInstance().setValue("@string/SharedMem_tk", lAId);
                        ssamcafeApplication.getInstance().UpdateUserInfo(lAId, lCustomer, lUNo, lState);
                        new Thread(new MainDataLoader(this.activity)).start();
                    } else if (lState.equals("D")) {
                        Intent intent6 = new Intent(this.activity, StateLoginActivity.class);
                        intent6.putExtra("login_kind", 1);
                        intent6.putExtra("id", this.activity.loginId);
                        intent6.putExtra("pw", this.activity.loginPassword);
                        intent6.putExtra("block_date", lBlockDate);
                        this.activity.startActivity(intent6);
                        this.activity.finish();
                    } else if (lState.equals("W")) {
                        Intent intent7 = new Intent(this.activity, StopLoginActivity.class);
                        intent7.putExtra("login_kind", 1);
                        intent7.putExtra("id", this.activity.loginId);
                        intent7.putExtra("pw", this.activity.loginPassword);
                        intent7.putExtra("block_date", lBlockDate);
                        intent7.putExtra("block_reson", lBlockReason);
                        this.activity.startActivity(intent7);
                        this.activity.finish();
                    } else {
                        this.activity.CallLoginActivity();
                    }
                } else {
                    this.activity.CallLoginActivity();
                }
            } catch (Exception e3) {
                // Failures in the easy-login branch fall back to the login screen as well.
                this.activity.CallLoginActivity();
            }
        }
    }
}
