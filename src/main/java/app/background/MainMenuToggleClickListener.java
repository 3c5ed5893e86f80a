/*
 * Delegates entirely to main_openslideMenu on the stored MainActivity. The choice between opening
 * and closing is made there, not here.
 */
package app.background;

import android.view.View;

import com.bridelio.ssamcafe.MainActivity;

import app.listener.SingleClickListener;

/**
 * Menu button of the title bar: opens or closes the drawer.
 */
public final class MainMenuToggleClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public MainMenuToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        this.activity.main_openslideMenu();
    }
}
