/*
 * Closes the notification-settings screen on a debounced click and slides it out to the right.
 */
package settings.ui;

import android.app.Activity;
import android.view.View;

import com.bridelio.ssamcafe.R;
import com.bridelio.ssamcafe.Settings.NoticesettingActivity;

import app.listener.SingleClickListener;

public final class NoticesettingCloseListener extends SingleClickListener {
    public final NoticesettingActivity activity;

    public NoticesettingCloseListener(NoticesettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        Activity target = activity;
        target.finish();
        // Must follow finish() so this slide pair replaces the default exit animation when the
        // screen closes.
        target.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }
}
