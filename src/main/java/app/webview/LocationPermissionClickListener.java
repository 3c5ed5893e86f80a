package app.webview;

import android.view.View;

import com.bridelio.ssamcafe.MainActivity;

import app.listener.SingleClickListener;

public final class LocationPermissionClickListener extends SingleClickListener {
    public final HomeFragment activity;
    public LocationPermissionClickListener(HomeFragment activity) { super(); this.activity = activity; }
    @Override public void onSingleClick(View v) {
        activity.pendingStoreListOpen = true;
        MainActivity mainActivity = MainActivity.getMainActivity();
        if (mainActivity != null) mainActivity.RequestPermissionLocation();
    }
}
