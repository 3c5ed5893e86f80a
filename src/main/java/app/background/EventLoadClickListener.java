/*
 * Forwards the click to refreshTab1Info on the instance returned by MainActivity.getMainActivity.
 */
package app.background;

import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.TestActivity;

/**
 * Test screen "events": runs the main screen's home data load (cmd 1100, which carries the event
 * list). Nothing happens when the main screen is not open.
 */
public final class EventLoadClickListener implements View.OnClickListener
{
    public final TestActivity activity;

    public EventLoadClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every exception from the refresh is caught and discarded, so a failure never propagates
        // out of the click.
        try {
            MainActivity.getMainActivity().refreshTab1Info();
        } catch (Exception e) {}
    }
}
