/*
 * Closes the drawer on the end side, then calls func_slide_home_item to switch the main screen to
 * its home item.
 */
package app.background;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.bridelio.ssamcafe.MainActivity;

import app.listener.SingleClickListener;

/**
 * Logged-in drawer header: closes the drawer and goes to the home tab.
 */
public final class MainMenuClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) { // 홈화면
        // Both calls share one try, so if closing the drawer throws, for example because
        // drawerLayout is null, the home switch is skipped too.
        try {
            this.activity.drawerLayout.closeDrawer(GravityCompat.END);
            this.activity.func_slide_home_item();
        } catch (Exception e) {
        }
    }
}
