/*
 * Runnable that shows a fixed toast message in the bridge's context. The page's request gets no
 * other answer, and exceptions are ignored.
 */
package app.webview2;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class ShowLocationUnavailableToastTask implements Runnable {
    public final TutorialJsBridge host;

    public ShowLocationUnavailableToastTask(TutorialJsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            ssamcafeApplication.Toast(host.context, "지도 내위치 가져가기 - 탭메뉴에서는 미사용", false, false);
        } catch (Exception exception) {
        }
    }
}
