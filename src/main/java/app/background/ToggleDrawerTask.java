/*
 * Flips the activity's drawer anchored at Gravity.END, closing it when it is open and opening it
 * otherwise. Exceptions are swallowed, such as the one thrown when the layout has no END drawer,
 * so the toggle fails silently.
 */
package app.background;

import android.view.Gravity;

import com.bridelio.ssamcafe.MainActivity;

public final class ToggleDrawerTask implements Runnable
{
    public final MainActivity activity;

    public ToggleDrawerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity mainActivity = this.activity;
        try {
            if (mainActivity.drawerLayout.isDrawerOpen(Gravity.END)) {
                mainActivity.drawerLayout.closeDrawer(Gravity.END);
            }
            else
                mainActivity.drawerLayout.openDrawer(Gravity.END);
        } catch (Exception ignored) {
        }
    }
}
