/*
 * Runs on the UI thread, posted by VersionCheckTask when the installed and server version names
 * differ. It opens one of two update popups on the owner's activity.
 */
package app.intro.task;

import android.content.Intent;

import com.bridelio.ssamcafe.Popup.UpdateCompletePopup;
import com.bridelio.ssamcafe.Popup.UpdateRequestPopup;

/**
 * 서버 버전과 현재 버전이 다를 때 UI 스레드에서 업데이트 팝업 표시.
 */
public final class UpdatePopupTask implements Runnable {

    public final VersionCheckTask owner;
    public final String forceUpdate;

    public UpdatePopupTask(VersionCheckTask owner, String forceUpdate) {
        this.owner = owner;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void run() {
        // Only the exact string "Y" opens UpdateCompletePopup with request code 1225. "N", an
        // empty value or anything else opens UpdateRequestPopup with 1226, so the two cases differ
        // by request code.
        if (forceUpdate.equals("Y")) {
            Intent intent_update = new Intent(owner.activity, UpdateCompletePopup.class);
            owner.activity.startActivityForResult(intent_update, 1225);
        } else {
            Intent intent_update = new Intent(owner.activity, UpdateRequestPopup.class);
            owner.activity.startActivityForResult(intent_update, 1226);
        }
    }
}
