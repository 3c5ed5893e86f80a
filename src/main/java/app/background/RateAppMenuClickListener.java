/*
 * Opens the store listing for this app. StoreBuildFlags.getIsGoogleStore chooses between Google
 * Play, found through this app's package name, and the other store, found through a fixed product
 * address. Each branch has its own fallback when no app can handle the link.
 */
package app.background;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.listener.SingleClickListener;

/**
 * Drawer menu: opens this app's store page, Google Play or ONE store by build flag.
 */
public final class RateAppMenuClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public RateAppMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        MainActivity a = this.activity;
        String appPackageName = a.getPackageName();
        try {
            // The flag is read on each click, not cached.
            if (StoreBuildFlags.getIsGoogleStore()) {
                try {
                    // Tries the Play Store app through the market scheme first. When no activity
                    // handles it, the Play web page for the same package opens instead.
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                // The other store is reached through its own scheme with a fixed product id, so
                // changing the package name does not change this link.
                try {
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/0000756386")));
                } catch (ActivityNotFoundException e) {
                    // With no app for that scheme, a toast tells the user in Korean that the store
                    // app is not installed. There is no web fallback on this branch.
                    ssamcafeApplication.Toast(a, "원스토어가 설치되어 있지 않습니다.", false, false);
                }
            }
        } catch (Exception e) {
        }
    }
}
