/*
 * Reads the clicked view's text and passes it, with the stored test activity, to
 * TestActivity.showOnUiThread.
 */
package app.background;

import android.view.View;
import android.widget.Button;

import com.bridelio.ssamcafe.TestActivity;

/**
 * Test screen button with no loader or action of its own: shows the button's name.
 */
public final class PurchaseLoadClickListener implements View.OnClickListener
{
    public final TestActivity activity;

    public PurchaseLoadClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires that this listener be attached only to a Button. Any other view type
        // throws ClassCastException here.
        TestActivity.showOnUiThread(this.activity, ((Button) v).getText().toString());
    }
}
