/*
 * Copies the server agreement values gathered by an AgreementLoadTask into the notification screen
 * and PreferenceStore on the UI thread. For each of the three flags it compares the server value
 * with the stored one and changes the switch and flag only when they differ, so the server value
 * wins over local state.
 */
package com.bridelio.ssamcafe.Settings;

import app.network.PreferenceStore;

public final class SwitchSyncRunnable implements Runnable {

    public final NoticesettingActivity.AgreementLoadTask task;

    public SwitchSyncRunnable(NoticesettingActivity.AgreementLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // push
        int existPushState = (int) PreferenceStore.getInstance().getValue("@string/Alarm_Push", 0);
        // Example: stored 0 and server 1 checks the switch and stores 1, while matching values
        // touch nothing. Because onCreate has already attached listeners, a change here also
        // triggers the switch's checked listener.
        if(task.pushAgree != existPushState) {
            if(task.pushAgree == 1) task.activity.pushSwitch.setChecked(true);
            else task.activity.pushSwitch.setChecked(false);
            PreferenceStore.getInstance().setValue("@string/Alarm_Push", task.pushAgree);
        }

        // ssamcafe event
        existPushState = (int) PreferenceStore.getInstance().getValue("@string/Alarm_SSamcafeEvent", 0);
        if(task.ssamcafeEventAgree != existPushState) {
            if(task.ssamcafeEventAgree == 1) task.activity.ssamcafeEventSwitch.setChecked(true);
            else task.activity.ssamcafeEventSwitch.setChecked(false);
            PreferenceStore.getInstance().setValue("@string/Alarm_SSamcafeEvent", task.ssamcafeEventAgree);
        }
        // night push
        existPushState = (int) PreferenceStore.getInstance().getValue("@string/Alarm_NightPush", 0);
        if(task.nightAgree != existPushState) {
            if(task.nightAgree == 1) task.activity.nightPushSwitch.setChecked(true);
            else task.activity.nightPushSwitch.setChecked(false);
            PreferenceStore.getInstance().setValue("@string/Alarm_NightPush", task.nightAgree);
        }
    }
}
