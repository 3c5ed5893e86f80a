/*
 * Closes the update-request popup without opening a store; unlike most close listeners here,
 * finish is not wrapped in a try.
 */
package app.popup.click;

import android.view.View;

import com.bridelio.ssamcafe.Popup.UpdateRequestPopup;
import app.listener.SingleClickListener;

/**
 * 업데이트 요청 팝업을 닫는 클릭 처리.
 */
public final class UpdateRequestLaterClickListener extends SingleClickListener {

    /**
     * The popup that gets closed, fixed at construction.
     */
    public final UpdateRequestPopup popup;

    public UpdateRequestLaterClickListener(UpdateRequestPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSingleClick(View v) {
        popup.finish();
    }
}
