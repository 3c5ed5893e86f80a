/*
 * Stores the general push switch as 1 or 0. Unless the screen's settingChanged flag is set, it
 * then starts a worker thread that reports the value to the server.
 */
package settings.ui;

import android.widget.CompoundButton;

import com.bridelio.ssamcafe.Settings.NoticesettingActivity;

import app.network.PreferenceStore;

public final class PushAgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final NoticesettingActivity activity;

    public PushAgreeCheckedListener(NoticesettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PreferenceStore.getInstance().setValue("@string/Alarm_Push", 1);
        } else {
            PreferenceStore.getInstance().setValue("@string/Alarm_Push", 0);
        }
        NoticesettingActivity target = activity;
        // A set flag absorbs exactly one change: the flag is cleared and no request is sent, so
        // the following toggle reports normally.
        if (!target.settingChanged) {
            // Runs the network call off the UI thread; the result returns through the activity's
            // handler.
            Thread worker = new Thread(new PushAgreeSendTask(target));
            worker.start();
        } else {
            target.settingChanged = false;
        }
    }
}
