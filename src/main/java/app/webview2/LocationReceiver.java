/*
 * Broadcast receiver owned by BaseWebviewActivity. For the location action it posts a
 * SendLocationTask to the activity's handler instead of doing the work in onReceive.
 */
package app.webview2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/** Passes the position to the page when the location broadcast arrives. */
public final class LocationReceiver extends BroadcastReceiver {
    public final BaseWebviewActivity activity;

    public LocationReceiver(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action is ignored rather than throwing.
        if ("com.bridelio.ssamcafe.Location".equals(intent.getAction())) {
            activity.handler.post(new SendLocationTask(activity));
        }
    }
}
