/*
 * On click, marks that the HomeFragment wants its store list opened, then asks the main activity
 * to request location permission.
 */
package app.webview;

import android.view.View;

import com.bridelio.ssamcafe.MainActivity;

import app.listener.SingleClickListener;

public final class LocationPermissionClickListener extends SingleClickListener {
    public final HomeFragment fragment;
    public LocationPermissionClickListener(HomeFragment fragment) { super(); this.fragment = fragment; }
    @Override public void onSingleClick(View v) {
        // The flag is set first and stays true even when the activity lookup below returns null
        // and no request is made.
        fragment.pendingStoreListOpen = true;
        MainActivity mainActivity = MainActivity.getMainActivity();
        if (mainActivity != null) mainActivity.RequestPermissionLocation();
    }
}
