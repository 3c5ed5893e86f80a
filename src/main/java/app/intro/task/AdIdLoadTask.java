/*
 * Runs during splash: it loads the cached advertising ID from PreferenceStore into the activity's
 * m_sGoogleADID. When the check below matches, it also asks AdvertisingIdClient for the ID and
 * stores the answer back in PreferenceStore. It then sends MSG_AUTO_LOGIN to the activity's
 * handler.
 */
package app.intro.task;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.bridelio.ssamcafe.Intro.SplashActivity;

import app.network.PreferenceStore;

/**
 * 구글 광고 ID (GoogleADID) 로드 background-thread 블록.
 */
public final class AdIdLoadTask implements Runnable {

    public final SplashActivity activity;

    public AdIdLoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity act = this.activity;
        try {
            act.m_sGoogleADID = (String) PreferenceStore.getInstance().getValue("GoogleADID", "");
            Handler h = act.handler;
            try {
                if (act.m_sGoogleADID == "") {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(act.getApplicationContext());

                    act.m_sGoogleADID = adInfo.getId();
                    PreferenceStore.getInstance().setValue("GoogleADID", act.m_sGoogleADID);
                }

                // MSG_AUTO_LOGIN goes out whether or not a lookup ran, and the inner catch sends
                // it too, so a failed ID lookup never stalls the flow. Only an exception while
                // reading the stored value reaches the outer catch, which ends without sending any
                // message.
                Message msg = h.obtainMessage();
                msg.what = act.MSG_AUTO_LOGIN;
                h.sendMessage(msg);

            } catch (Exception ex) {
                // 광고 ID 조회 실패 시에도 다음 단계로 진행
                h.sendEmptyMessage(act.MSG_AUTO_LOGIN);
            }
        } catch (Exception ex) {
            // 저장된 광고 ID 조회 실패 시 종료
        }
    }

}
