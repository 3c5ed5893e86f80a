package app.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridelio.ssamcafe.MainActivity;

/** Refreshes the location info when the location broadcast arrives. */
public final class LocationReceiver extends BroadcastReceiver {
    /** Set for the store-search tab, which passes the fix on to its page instead. */
    public final StoreSearchFragment fragment;

    public LocationReceiver() { this(null); }

    public LocationReceiver(StoreSearchFragment fragment) { this.fragment = fragment; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the com.bridelio.ssamcafe.Location action refreshes location info; broadcasts with
        // other actions are ignored.
        if (intent.getAction().equals("com.bridelio.ssamcafe.Location")) {
            if (fragment != null) fragment.sendMyLocantion();
            else MainActivity.getMainActivity().refreshLocaionInfo();
        }
    }
}
