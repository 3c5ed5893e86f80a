/*
 * Agree-button handler bound at construction to one activity_common3_popup. On a click it passes
 * that popup and its pushEvent to the static applyAlarmSetting with the value 1, then finishes it;
 * the cancel handler is identical except that it passes 0.
 */
package app.popup.click;

import android.view.View;

import com.bridelio.ssamcafe.Popup.activity_common3_popup;
import app.listener.SingleClickListener;

/**
 * 3종 공통 팝업의 동의 버튼 클릭 처리.
 */
public final class Common3AgreeClickListener extends SingleClickListener {

    public final activity_common3_popup popup;

    public Common3AgreeClickListener(activity_common3_popup popup) {
        this.popup = popup;
    }

    @Override
    public void onSingleClick(View v) {
        activity_common3_popup pop = popup;
        try {
            // Applies option 1 for this popup's pushEvent before closing. If applying throws, the
            // popup stays open and the error is swallowed.
            activity_common3_popup.applyAlarmSetting(pop, pop.pushEvent, 1);
            pop.finish();
        } catch (Exception e) {
        }
    }
}
