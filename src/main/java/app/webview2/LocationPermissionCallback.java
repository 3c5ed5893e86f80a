/*
 * Permission-result callback tied to one BaseWebviewActivity; it either hands off to
 * MainActivity's location fetch or answers the page's fn_getCurrentPosition call itself.
 */
package app.webview2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import androidx.core.content.ContextCompat;

/**
 * Result of the location permission request: fetches the location when granted,
 * otherwise reports 0,0 to the page.
 */
public final class LocationPermissionCallback implements ActivityResultCallback<Boolean> {
    public final BaseWebviewActivity activity;

    public LocationPermissionCallback(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean result) {
        BaseWebviewActivity a = activity;
        // The Boolean passed in is not used; the permission is read again, so the branch follows
        // the current grant state.
        if (ContextCompat.checkSelfPermission(a, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // With no MainActivity instance, a granted request sends nothing to the page.
            if (MainActivity.getMainActivity() != null) {
                MainActivity.getMainActivity().GetMyLocaTion();
            }
        } else {
            // Example: extraValue 7 gives javascript:fn_getCurrentPosition(7,0,0); extraValue is
            // inserted unquoted, so it must already be valid JavaScript.
            String js = "javascript:fn_getCurrentPosition(" + a.extraValue + ",0,0);";
            a.javascriptBridge.fn_sendData(js);
        }
    }
}
