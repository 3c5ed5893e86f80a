/*
 * Opens the URL held in VaccinePassCache from the type-3 popup in any activity that handles
 * ACTION_VIEW, then closes the popup.
 */
package app.popup.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridelio.ssamcafe.Popup.activity_vaccinePass3_popup;
import app.listener.SingleClickListener;
import app.cache.VaccinePassCache;

/**
 * 백신패스 3타입 팝업에서 설정된 URL 로 이동하는 클릭 처리.
 */
public final class VaccinePass3OpenUrlClickListener extends SingleClickListener {

    public final activity_vaccinePass3_popup popup;

    public VaccinePass3OpenUrlClickListener(activity_vaccinePass3_popup popup) {
        this.popup = popup;
    }

    @Override
    public void onSingleClick(View v) {
        activity_vaccinePass3_popup pop = popup;
        try {
            // The URL is read when the click happens, not when the listener is built.
            String url = VaccinePassCache.getInstance().getVaccine_pass_url();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            pop.startActivity(intent);
            // Any exception from reading, parsing or opening the URL skips this finish, so the
            // popup stays open.
            pop.finish();
        } catch (Exception e) {
        }
    }
}
