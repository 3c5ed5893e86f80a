/*
 * Stores the store-event switch as 1 or 0. Unless the screen's settingChanged flag is set, it then
 * starts a worker thread that reports the value to the server.
 */
package settings.ui;

import android.widget.CompoundButton;

import com.bridelio.ssamcafe.Settings.NoticesettingActivity;

import app.network.PreferenceStore;

public final class StoreEventCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NoticesettingActivity activity;

    public StoreEventCheckedListener(NoticesettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PreferenceStore.getInstance().setValue("@string/Alarm_SSamcafeEvent", 1);
        } else {
            PreferenceStore.getInstance().setValue("@string/Alarm_SSamcafeEvent", 0);
        }
        NoticesettingActivity target = activity;
        // A set flag absorbs exactly one change: it is cleared and no request is sent, so the next
        // toggle reports normally.
        if (!target.settingChanged) {
            // The request runs on its own thread, and its result returns through the activity's
            // handler.
            Thread worker = new Thread(new StoreAgreeSendTask(target));
            worker.start();
        } else {
            target.settingChanged = false;
        }
    }
}
