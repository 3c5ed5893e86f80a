/*
 * Finishes the given activity_vaccinePass3_popup on a single click, and swallows any exception
 * from finish so the click handler never throws.
 */
package app.popup.click;

import android.view.View;

import com.bridelio.ssamcafe.Popup.activity_vaccinePass3_popup;
import app.listener.SingleClickListener;

/**
 * 백신패스 3타입 팝업의 닫기 버튼 클릭 처리.
 */
public final class VaccinePass3CloseClickListener extends SingleClickListener {

    /**
     * The popup this listener closes, fixed at construction.
     */
    public final activity_vaccinePass3_popup popup;

    public VaccinePass3CloseClickListener(activity_vaccinePass3_popup popup) {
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
