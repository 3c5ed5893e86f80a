/*
 * Marketing notification settings screen with three switches for push, store events and night
 * push, each stored as a 0/1 integer in PreferenceStore. onCreate first sets every switch from its
 * stored flag and only then attaches its checked-change listener. It then starts
 * AgreementLoadTask, which fetches the server's agreement state and posts SwitchSyncRunnable to
 * the UI thread to overwrite any differing switch and flag. onActivityResult toggles one stored
 * flag per request code and sets settingChanged.
 */
package com.bridelio.ssamcafe.Settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.ssamcafeApplication;

import androidx.appcompat.app.AppCompatActivity;

import app.background.ServerUrls;

import app.network.HttpRequestUtil;
import app.network.PreferenceStore;

import app.util.ViewRecycler;

import org.json.JSONObject;

import settings.ui.NightPushCheckedListener;
import settings.ui.NoticesettingCloseListener;
import settings.ui.NoticesettingResultHandler;
import settings.ui.PushAgreeCheckedListener;
import settings.ui.StoreEventCheckedListener;

// 알림설정화면
public class NoticesettingActivity extends AppCompatActivity {

    public Switch pushSwitch;              //푸시받기 스위치
    public Switch ssamcafeEventSwitch;     // 매장알림받기 스위치
    public Switch nightPushSwitch;         // 야간 푸시받기 스위치
    public View headertb;                  // 머리부
    /**
     * Becomes true whenever onActivityResult toggles one of the three flags; nothing in this class
     * sets it back to false.
     */
    public boolean settingChanged = false;   // 알림설정 변경여부
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread; onDestroy removes
     * any pending message with what 0.
     */
    public final NoticesettingResultHandler handler = new NoticesettingResultHandler(this, Looper.getMainLooper());

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code maps to one flag: 1227 to push, 1228 to store event and 1229 to night
        // push. The stored value is inverted rather than taken from the result, so a stored 0
        // becomes 1 and the switch is checked. resultCode and data are not read.
        if (requestCode == 1227) {
            if((int) PreferenceStore.getInstance().getValue("@string/Alarm_Push", 0) == 0) {
                PreferenceStore.getInstance().setValue("@string/Alarm_Push", 1);
                pushSwitch.setChecked(true);
            }
            else {
                PreferenceStore.getInstance().setValue("@string/Alarm_Push", 0);
                pushSwitch.setChecked(false);
            }
            settingChanged = true;

        } else if (requestCode == 1228) {
            if(((int) PreferenceStore.getInstance().getValue("@string/Alarm_SSamcafeEvent", 0)) == 0) {
                PreferenceStore.getInstance().setValue("@string/Alarm_SSamcafeEvent", 1);
                ssamcafeEventSwitch.setChecked(true);
            }
            else {
                PreferenceStore.getInstance().setValue("@string/Alarm_SSamcafeEvent", 0);
                ssamcafeEventSwitch.setChecked(false);
            }
            settingChanged = true;
        }else if (requestCode == 1229) {
            if((int) PreferenceStore.getInstance().getValue("@string/Alarm_NightPush", 0) == 0) {
                PreferenceStore.getInstance().setValue("@string/Alarm_NightPush", 1);
                nightPushSwitch.setChecked(true);
            }
            else {
                PreferenceStore.getInstance().setValue("@string/Alarm_NightPush", 0);
                nightPushSwitch.setChecked(false);
            }
            settingChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The same animation pair as the other settings screens replaces the default exit
        // transition.
        overridePendingTransition(2130772004, 2130772011);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.rgb(255, 255, 255));

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Window feature requests must precede setContentView; a failure is ignored.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_noticesetting);

        headertb = findViewById(R.id.headedt3);
        TextView Tbheadtextview = (TextView) headertb.findViewById(R.id.heaedtextview);
        Tbheadtextview.setText("마케팅 정보 알림");

        View cancellbtn = headertb.findViewById(R.id.cancelbtn);
        cancellbtn.setOnClickListener(new NoticesettingCloseListener(this));

        pushSwitch = (Switch) findViewById(R.id.pushSwitch);
        // A missing key reads as 0, so a fresh install shows the switch off. The checked state is
        // set before the listener is attached, so this initial sync does not fire
        // PushAgreeCheckedListener.
        if(((int) PreferenceStore.getInstance().getValue("@string/Alarm_Push", 0)) == 1) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }
        pushSwitch.setOnCheckedChangeListener(new PushAgreeCheckedListener(this));

        ssamcafeEventSwitch = (Switch) findViewById(R.id.eventSwitch);
        // Same pattern as the push switch: the flag is read first, then StoreEventCheckedListener
        // is attached.
        if(((int) PreferenceStore.getInstance().getValue("@string/Alarm_SSamcafeEvent", 0)) == 1) {
            ssamcafeEventSwitch.setChecked(true);
        } else {
            ssamcafeEventSwitch.setChecked(false);
        }
        ssamcafeEventSwitch.setOnCheckedChangeListener(new StoreEventCheckedListener(this));

        nightPushSwitch = (Switch) findViewById(R.id.nightpushSwitch);
        // Same pattern for night push, with NightPushCheckedListener attached only after the
        // stored state is applied.
        if(((int) PreferenceStore.getInstance().getValue("@string/Alarm_NightPush", 0)) == 1) {
            nightPushSwitch.setChecked(true);
        } else {
            nightPushSwitch.setChecked(false);
        }
        nightPushSwitch.setOnCheckedChangeListener(new NightPushCheckedListener(this));

        try{
            // The query runs on a background thread, so the screen stays usable. This try guards
            // only the start, because failures inside doInBackground are caught there.
            AgreementLoadTask thread = new AgreementLoadTask();
            thread.execute(); // 화면을 막지 않고 백그라운드에서 조회
        }catch(Exception e){
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Clears pending what=0 messages so the main-looper handler does not deliver them to a
            // destroyed activity.
            handler.removeMessages(0);
        } catch (Exception ignored) {
        }
        ViewRecycler.recursiveRecycle(getWindow().getDecorView());
        System.gc();
    }

    // 서버의 알림 동의 상태를 조회하여 스위치에 반영
    public class AgreementLoadTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The enclosing activity, reached by SwitchSyncRunnable to update the switches.
         */
        final NoticesettingActivity activity = NoticesettingActivity.this;
        /**
         * Filled in doInBackground as 1 for "Y" and 0 otherwise, and read by SwitchSyncRunnable on
         * the UI thread. They stay 0 if the reply never reaches parsing.
         */
        public int pushAgree;
        public int ssamcafeEventAgree;
        public int nightAgree;

        /**
         * Sends command 1102 as JSON with the stored IMEI and the login token, and parses the
         * reply. Only when rspcode is "0000" are the three fields converted and the UI sync
         * posted. The result is true whenever no exception occurs, including an empty reply or
         * another rspcode.
         */
        @Override
        public final Boolean doInBackground(Void... vstr) {
            boolean success = false;
            try {
                String tk = ssamcafeApplication.getInstance().getmLoginAuthToken();
                // A missing IMEI defaults to an empty string and is sent unchanged.
                String imei = (String) PreferenceStore.getInstance().getValue("IMEI", "");
                JSONObject param = new JSONObject();
                param.put("cmd", "1102");                                  // 알림 설정조회 명령
                param.put("m_value", imei);
                param.put("tk", tk);
                String pushAgreeJsonString = param.toString();
                String agreeResult = HttpRequestUtil.SendDataResult(ServerUrls.getpushAgree(), pushAgreeJsonString);
                    if(!TextUtils.isEmpty(agreeResult)) {
                        // The reply nests a second JSON document as the string value of "result",
                        // so it is parsed again once rspcode is "0000". getString throws on a
                        // missing key, which ends the task in the catch with false.
                        JSONObject json = new JSONObject(agreeResult);
                        String retresult = json.getString("result");
                        String retrspcode = json.getString("rspcode");
                        if (retrspcode.equals("0000")) {
                            JSONObject retjson = new JSONObject(retresult);
                            String TAG_AGREE_MARKETING = retjson.getString("AGREE_MARKETING");      // 푸시받기
                            if(TextUtils.isEmpty(TAG_AGREE_MARKETING)) TAG_AGREE_MARKETING = "";
                            String TAG_STORE_MARKETING = retjson.getString("AGREE_STORE_MARKETING");// 매장별 마케팅 정보 받기
                            if(TextUtils.isEmpty(TAG_STORE_MARKETING)) TAG_STORE_MARKETING = "";
                            String TAG_NIGHT_MARKETING = retjson.getString("AGREE_NIGHT_MARKETING");// 야간 푸시받기
                            if(TextUtils.isEmpty(TAG_NIGHT_MARKETING)) TAG_NIGHT_MARKETING = "";

                            // Only an exact "Y" counts as agreement; "N", lowercase "y" or an
                            // empty value all give 0.
                            if (TAG_AGREE_MARKETING.equals("Y")) pushAgree = 1;
                            else pushAgree = 0;
                            if (TAG_STORE_MARKETING.equals("Y")) ssamcafeEventAgree = 1;
                            else ssamcafeEventAgree = 0;
                            if (TAG_NIGHT_MARKETING.equals("Y")) nightAgree = 1;
                            else nightAgree = 0;

                            // Switches may only be changed on the UI thread, so the
                            // compare-and-update is posted through runOnUiThread. The runnable
                            // reads this task's fields when it runs.
                            activity.runOnUiThread(new SwitchSyncRunnable(this));
                        }
                    }
                success = true;
            } catch (Exception e) {
            }

            return success;
        }

        /**
         * Adds nothing beyond the superclass; the Boolean result is not used.
         */
        @Override
        public final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }
}
