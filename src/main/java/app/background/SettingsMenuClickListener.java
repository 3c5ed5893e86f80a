/*
 * Opens the settings screen when the drawer entry is clicked, taking the click through
 * SingleClickListener's onSingleClick.
 */
package app.background;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.Settings.SettingActivity;

import app.listener.SingleClickListener;

/**
 * Drawer menu: opens the settings screen.
 */
public final class SettingsMenuClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public SettingsMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // An explicit intent with the hosting MainActivity as context; MainActivity stays on the
        // back stack beneath the settings screen.
        this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
    }
}
