package app.popup.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.background.StoreBuildFlags;
import com.bridelio.ssamcafe.Popup.UpdateRequestPopup;
import com.bridelio.ssamcafe.ssamcafeApplication;
import app.listener.SingleClickListener;

/**
 * 업데이트 요청 팝업의 스토어 이동 클릭 처리.
 * 새 버전이 있을 때만 스토어를 연다.
 */
public final class UpdateRequestClickListener extends SingleClickListener {

    public final UpdateRequestPopup popup;

    public UpdateRequestClickListener(UpdateRequestPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSingleClick(View v) {
        boolean bIsGoolge = StoreBuildFlags.getIsGoogleStore();

        UpdateRequestPopup p = popup;
            // Any exception, including a failed web fallback, still closes the popup with result 0.
            try {
                if (bIsGoolge) {
                    // The store opens only when the new version is later than the current one, part
                    // by part. If they are equal or the new one is older, the popup just closes.
                    if (ssamcafeApplication.compareVersion(ssamcafeApplication.getInstance().getAppNewVersion(), ssamcafeApplication.getInstance().getAppCurrentVersion()) > 0) {
                        try {
                            String appPackageName = ssamcafeApplication.getInstance().getAppContext().getPackageName();
                            String url = "market://details?id=" + appPackageName;
                            Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            p.startActivity(goMarket);
                        } catch (ActivityNotFoundException e) {
                            String appPackageName = ssamcafeApplication.getInstance().getAppContext().getPackageName();
                            String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                            Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            p.startActivity(goMarket);
                        }
                    }
                    // Result 0 is set whether or not the store was opened, so the caller cannot
                    // tell the difference.
                    p.setResult(0, null);
                    p.finish();
                } else {
                    if (ssamcafeApplication.compareVersion(ssamcafeApplication.getInstance().getAppNewVersion(), ssamcafeApplication.getInstance().getAppCurrentVersion()) > 0) {
                        try {
                            Intent oneStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/0000756386"));
                            p.startActivity(oneStoreIntent);
                        } catch (ActivityNotFoundException e) {
                            // The toast reports a missing store app, and the popup still closes
                            // afterwards.
                            ssamcafeApplication.getInstance().Toast(p, "원스토어가 설치되어 있지 않습니다.", false, false);
                        }
                    }
                    p.setResult(0, null);
                    p.finish();
                }
            } catch (Exception e) {
                p.setResult(0, null);
                p.finish();
            }
    }
}
