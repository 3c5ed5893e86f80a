/*
 * Selects tab 0 of the activity's tabLayout; getTabAt returns null when the layout has no tabs.
 */
package app.background;

import com.bridelio.ssamcafe.MainActivity;

public final class SelectFirstTabTask implements Runnable
{
    public final MainActivity activity;

    public SelectFirstTabTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() { this.activity.tabLayout.getTabAt(0).select(); }
}
