/*
 * Starts TutorialActivity from the stored MainActivity with no extras and no request code, so
 * MainActivity receives no onActivityResult when it closes.
 */
package app.background;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.TutorialActivity;

import app.listener.SingleClickListener;

/**
 * Drawer menu: shows the tutorial again. Started without a result, so closing it does not open
 * the login screen as the first-run tutorial (request 1233) does.
 */
public final class GuideMenuClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public GuideMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        this.activity.startActivity(new Intent(this.activity, TutorialActivity.class));
    }
}
