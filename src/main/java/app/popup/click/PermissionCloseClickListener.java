/*
 * Finishes the given activity_permission_popup on a single click, and swallows any exception from
 * finish so the click handler never throws.
 */
package app.popup.click;

import android.view.View;

import com.bridelio.ssamcafe.Popup.activity_permission_popup;
import app.listener.SingleClickListener;

/**
 * 권한/설정 안내 팝업(permission_popup)의 닫기 버튼 클릭 처리.
 */
public final class PermissionCloseClickListener extends SingleClickListener {

    /**
     * The popup this listener closes, fixed at construction.
     */
    public final activity_permission_popup popup;

    public PermissionCloseClickListener(activity_permission_popup popup) {
        this.popup = popup;
    }

    @Override
    public void onSingleClick(View v) {
        try {
            popup.finish();
        } catch (Exception e) {
        }
    }
}
