/*
 * Forwards each touch on the root view to the shared KeyboardDismisser for its activity.
 */
package app.network;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final KeyboardDismisser keyboardHelper;

    public final Activity activity;

    public ActivityTouchListener(KeyboardDismisser keyboardHelper, Activity activity) {
        this.keyboardHelper = keyboardHelper;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.keyboardHelper.dispatchTouchEvent(this.activity, event);
        // Returning false leaves the event unconsumed, so normal touch handling of the root still
        // runs.
        return false;
    }
}
