/*
 * On click, asks the main activity to request location permission. It does nothing when
 * MainActivity.getMainActivity returns null.
 */
package app.webview;

import android.view.View;

import com.bridelio.ssamcafe.MainActivity;

import app.listener.SingleClickListener;

public final class LocationClickListener extends SingleClickListener {
    @Override public void onSingleClick(View v) {
        MainActivity mainActivity = MainActivity.getMainActivity();
        if (mainActivity != null) mainActivity.RequestPermissionLocation();
    }
}
