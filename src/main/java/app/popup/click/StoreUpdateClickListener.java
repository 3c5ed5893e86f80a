package app.popup.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.background.StoreBuildFlags;
import com.bridelio.ssamcafe.Popup.UpdateCompletePopup;
import com.bridelio.ssamcafe.ssamcafeApplication;
import app.listener.SingleClickListener;

/**
 * 업데이트 완료 팝업의 스토어 이동 클릭 처리.
 */
public final class StoreUpdateClickListener extends SingleClickListener {

    public final UpdateCompletePopup popup;

    public StoreUpdateClickListener(UpdateCompletePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSingleClick(View v) {
        // Read on every click, so the current flag value decides which store is opened.
        boolean bIsGoolge = StoreBuildFlags.getIsGoogleStore();
        UpdateCompletePopup p = popup;

        if (bIsGoolge) {
            try {
                // The package name comes from the application context, not from the popup.
                String appPackageName = ssamcafeApplication.getInstance().getAppContext().getPackageName();
                String url = "market://details?id=" + appPackageName;
                Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                p.startActivity(goMarket);
                p.finish();
            } catch (ActivityNotFoundException e) {
                String appPackageName = ssamcafeApplication.getInstance().getAppContext().getPackageName();
                String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                p.startActivity(goMarket);
                p.finish();
            }
        } else {
            try {
                // The product id is fixed here instead of being derived from the package name.
                Intent oneStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/0000756386"));
                p.startActivity(oneStoreIntent);
            } catch (ActivityNotFoundException e) {
                ssamcafeApplication.getInstance().Toast(p, "원스토어가 설치되어 있지 않습니다.", false, false);
            }
            // Outside the try, so the popup closes whether the store opened or the toast was
            // shown.
            p.finish();
        }
    }
}
