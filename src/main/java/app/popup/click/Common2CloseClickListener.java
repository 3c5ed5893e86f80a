/*
 * Finishes the given activity_common2_popup on a single click, and swallows any exception from
 * finish so it never leaves the click callback.
 */
package app.popup.click;

import android.view.View;

import com.bridelio.ssamcafe.Popup.activity_common2_popup;
import app.listener.SingleClickListener;

/**
 * 2종 공통 팝업의 닫기 버튼 클릭 처리.
 */
public final class Common2CloseClickListener extends SingleClickListener {

    /**
     * The popup this listener closes, fixed at construction.
     */
    public final activity_common2_popup popup;

    public Common2CloseClickListener(activity_common2_popup popup) {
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
