/*
 * Tries the market: scheme first; if startActivity throws, typically because no app handles it, it
 * retries with the https store page. Returns true once a launch is accepted and false only when
 * both throw.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlayStoreLauncher {

    /** Opens the store page of the package (market link, else the web page); false if nothing opened. */
    public static boolean moveToPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            return true;
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }
}
