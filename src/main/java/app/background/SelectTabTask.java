/*
 * Selects the tabLayout tab at the index fixed at construction; an out-of-range index makes
 * getTabAt return null, so run throws.
 */
package app.background;

import com.bridelio.ssamcafe.MainActivity;

public final class SelectTabTask implements Runnable
{
    public final int TabIndex;
    public final MainActivity activity;

    public SelectTabTask(MainActivity activity, int tabIndex) {
        this.activity = activity;
        this.TabIndex = tabIndex;
    }

    @Override
    public void run() { this.activity.tabLayout.getTabAt(this.TabIndex).select(); }
}
