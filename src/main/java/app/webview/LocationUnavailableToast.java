package app.webview;

import com.bridelio.ssamcafe.ssamcafeApplication;

/** Tells the user that location lookup is unavailable from the "tab menu" context. */
public final class LocationUnavailableToast implements Runnable {

    public final JsBridge holder;

    public LocationUnavailableToast(JsBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Only shows a message; no location lookup is attempted, and any failure to show it is
            // ignored.
            ssamcafeApplication.getInstance().Toast(holder.context,
                    "지도 내위치 가져오기 - 탭메뉴에서는 미사용", false, false);
        } catch (Exception ignored) { }
    }
}
