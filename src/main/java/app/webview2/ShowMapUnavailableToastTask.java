/*
 * Runnable that shows a fixed toast through the application class's Toast helper, using
 * WebAppInterface2.activity as context; any failure is swallowed.
 */
package app.webview2;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class ShowMapUnavailableToastTask implements Runnable {
    public final WebAppInterface2 holder;

    public ShowMapUnavailableToastTask(WebAppInterface2 holder) {
        this.holder = holder;
    }

    public void run() {
        try {
            ssamcafeApplication.Toast(holder.activity, "지도 내위치 가져가기 - 탭메뉴에서는 미사용", false, false);
        } catch (Exception e) {}
    }
}
