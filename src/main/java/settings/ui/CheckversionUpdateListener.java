/*
 * Sends the user to an app store page when a newer app version is known, choosing the store by a
 * build flag. The Google build opens the Play listing for this package and stays silent on any
 * failure. The other build opens a store-specific link and shows a not-installed toast when that
 * link cannot be opened.
 */
package settings.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridelio.ssamcafe.Settings.CheckversionActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.background.StoreBuildFlags;
import app.listener.SingleClickListener;

public final class CheckversionUpdateListener extends SingleClickListener {
    public final CheckversionActivity activity;

    public CheckversionUpdateListener(CheckversionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        boolean isGoogleStore = StoreBuildFlags.getIsGoogleStore();
        if (isGoogleStore) {
            try {
                String s1 = ssamcafeApplication.getAppNewVersion();
                // The store opens only when the new version is later than the current one, compared
                // part by part (1.10.0 after 1.9.0). Equal or older versions do nothing, and a null
                // version is caught without any message.
                if(ssamcafeApplication.compareVersion(s1, ssamcafeApplication.getAppCurrentVersion()) > 0){
                    // The listing is looked up by this app's own package name, so it always points
                    // at the installed package.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ssamcafeApplication.getAppContext().getPackageName()));
                    activity.startActivity(intent);
                }
            } catch (Exception exception1) {}
        } else {
            try {
                // Same version rule as the Google branch: only a strictly newer version opens the
                // store.
                String s1 = ssamcafeApplication.getAppNewVersion();
                if(ssamcafeApplication.compareVersion(s1, ssamcafeApplication.getAppCurrentVersion()) > 0){
                    try {
                        // ActivityNotFoundException means no installed app handles this link
                        // scheme, which leads to the not-installed toast.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("onestore://common/product/0000756386")));
                    }catch (ActivityNotFoundException ex){
                        ssamcafeApplication.Toast(activity, "원스토어가 설치되어 있지 않습니다." ,false, false);
                    }
                }
            } catch (Exception ex) {
                // Any other failure here, such as a null version, shows the same not-installed
                // toast rather than being swallowed.
                ssamcafeApplication.Toast(activity, "원스토어가 설치되어 있지 않습니다." ,false, false);
            }
        }
    }
}
