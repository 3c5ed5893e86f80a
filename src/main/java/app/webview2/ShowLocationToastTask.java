/*
 * Runnable that answers a location request with a fixed toast on the bridge's secondaryActivity
 * instead of a position, and ignores any failure.
 */
package app.webview2;

import com.bridelio.ssamcafe.ssamcafeApplication;

public final class ShowLocationToastTask implements Runnable {

    public final JsBridge holder;

    public ShowLocationToastTask(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // 지도 내위치 가져오기 - 탭메뉴에서는 미사용
        try {
            ssamcafeApplication.getInstance().Toast(holder.secondaryActivity, "지도 내위치 가져오기 - 탭메뉴에서는 미사용", false, false);
        } catch (Exception ignn) {/* noop */}
    }
}
