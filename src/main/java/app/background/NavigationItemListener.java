/*
 * Handles selection of any drawer menu item by closing the end-side drawer. The selected item is
 * never inspected.
 */
package app.background;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.bridelio.ssamcafe.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Drawer menu item selection: closes the end-side drawer. The menu buttons live in the header
 * and carry their own listeners.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener
{
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        this.activity.drawerLayout.closeDrawer(GravityCompat.END);
        // Returning true tells NavigationView to show the tapped item as the selected one.
        return true;
    }
}
