/*
 * Receives the Boolean grant result from the permission request but does not read it.
 * GetMyLocaTion on the main screen is called whether access was granted or not.
 */
package app.background;

import androidx.activity.result.ActivityResultCallback;

import com.bridelio.ssamcafe.MainActivity;

/**
 * Result of the location permission request. GetMyLocaTion checks the permission itself: it
 * stores 0,0 when denied, otherwise saves the fix and broadcasts it.
 */
public final class LocationPermissionCallback implements ActivityResultCallback<Boolean>
{
    public final MainActivity activity;

    public LocationPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean result) {
        this.activity.GetMyLocaTion();
    }
}
