/*
 * Starts NoticesettingActivity through primaryActivity, with secondaryActivity as the intent's
 * context; no result is requested and any failure is dropped.
 */
package app.webview2;

import android.content.Intent;

import com.bridelio.ssamcafe.Settings.NoticesettingActivity;

public final class SelfCertOpenNoticeSettingTask implements Runnable {

    public final JsBridge holder;

    public SelfCertOpenNoticeSettingTask(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        JsBridge b = holder;
        // 알림 설정 화면 열기
        try {
            b.primaryActivity.startActivity(new Intent(b.secondaryActivity, NoticesettingActivity.class));
        } catch (Exception ignn) {/* noop */}
    }
}
