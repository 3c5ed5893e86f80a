/*
 * Calls refreshLocaionInfo on the instance returned by MainActivity.getMainActivity.
 */
package app.background;

import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.TestActivity;

/**
 * Test screen "near shops": runs the main screen's near-shop load (NearShopLoader). Nothing
 * happens when the main screen is not open.
 */
public final class NearShopLoadClickListener implements View.OnClickListener
{
    public final TestActivity activity;

    public NearShopLoadClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every exception from the call is caught and dropped, so this button cannot crash the
        // test screen.
        try {
            MainActivity.getMainActivity().refreshLocaionInfo();
        } catch (Exception e) {}
    }
}
