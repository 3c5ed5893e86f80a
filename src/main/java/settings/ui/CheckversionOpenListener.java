/*
 * Opens the version-check screen from the settings screen on a debounced click, sliding the new
 * screen in from the right.
 */
package settings.ui;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.Settings.CheckversionActivity;
import com.bridelio.ssamcafe.Settings.SettingActivity;

import app.listener.SingleClickListener;

public final class CheckversionOpenListener extends SingleClickListener {
    public final SettingActivity activity;

    public CheckversionOpenListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        SettingActivity target = activity;
        target.startActivity(new Intent(target, CheckversionActivity.class));
        // Called right after startActivity so the right-to-left slide applies to this launch; the
        // close listener plays the mirrored pair when going back.
        target.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }
}
