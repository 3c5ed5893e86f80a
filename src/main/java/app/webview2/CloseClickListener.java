/*
 * Closes a BaseWebviewActivity outright on a tap, ignoring its web history, and restarts from the
 * splash screen when MainActivity reports no instance.
 */
package app.webview2;

import android.content.Intent;
import android.view.View;

import app.listener.SingleClickListener;
import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class CloseClickListener extends SingleClickListener {
    public final BaseWebviewActivity activity;

    public CloseClickListener(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    public void onSingleClick(View v) {
        BaseWebviewActivity a = activity;
        // Same exit rule as BackClickListener, but it skips the canGoBack check and does not touch
        // the offline view.
        MainActivity mainActivity = MainActivity.getMainActivity();
        if (mainActivity == null) {
            Intent intent = new Intent(a, SplashActivity.class);
            a.startActivity(intent);
            a.finish();
        } else {
            a.finish();
        }
        // Zero resource ids turn off the exit animation on both branches.
        a.overridePendingTransition(0, 0);
    }
}
