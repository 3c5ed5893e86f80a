/*
 * Writes the zero-based position of each newly selected tab to the debug log.
 */
package app.background;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

/**
 * Logs the position of the selected main tab.
 */
public final class TabSelectionLogger implements TabLayout.OnTabSelectedListener
{
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("MainActivity", "tab selected : " + tab.getPosition());
    }

    /**
     * The listener interface requires these callbacks; leaving a tab and reselecting one are not
     * logged.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
