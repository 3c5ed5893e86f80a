/*
 * Finishes the given activity_common1_popup when its close control gets a single click, and
 * swallows any exception from finish so the click handler never throws.
 */
package app.popup.click;

import android.view.View;

import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import app.listener.SingleClickListener;

/**
 * 1종 공통 팝업의 닫기 버튼 클릭 처리.
 */
public final class Common1CloseClickListener extends SingleClickListener {

    /**
     * The popup this listener closes, fixed at construction.
     */
    public final activity_common1_popup popup;

    public Common1CloseClickListener(activity_common1_popup popup) {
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
