/*
 * Opens the system app-details settings screen for this app's package from the permission popup,
 * and then finishes the popup together with the activities below it in the same task that share
 * its affinity. Failures are only printed.
 */
package app.popup.click;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.bridelio.ssamcafe.Popup.CheckPermissionPopup;
import app.listener.SingleClickListener;

/**
 * 권한 팝업에서 앱 상세 설정 화면을 여는 클릭 처리.
 */
public final class OpenAppSettingsClickListener extends SingleClickListener {

    public final CheckPermissionPopup popup;

    public OpenAppSettingsClickListener(CheckPermissionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSingleClick(View v) {
        CheckPermissionPopup p = popup;
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package scheme with the popup's package name points the details screen at this
            // app.
            Uri uri = Uri.fromParts("package", p.getPackageName(), null);
            intent.setData(uri);
            p.startActivity(intent);
            // This runs only after startActivity returns, so if no settings screen can be started
            // the activities stay open.
            p.finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
