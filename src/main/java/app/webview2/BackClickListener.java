/*
 * Handles a tap on the back control of a BaseWebviewActivity, working only on that activity's
 * public webView and offlineView fields.
 */
package app.webview2;

import android.content.Intent;
import android.view.View;

import app.listener.SingleClickListener;
import com.bridelio.ssamcafe.Intro.SplashActivity;
import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/**
 * Goes back in the web history, or leaves the screen (restarting from the splash
 * screen when the main screen is gone).
 */
public final class BackClickListener extends SingleClickListener {
    public final BaseWebviewActivity activity;

    public BackClickListener(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    public void onSingleClick(View v) {
        BaseWebviewActivity a = activity;
        // Any exception from the steps below is swallowed, so a failed step simply ends the click.
        try {
            // The offline view is hidden before either branch, so a back step from the error state
            // shows the web view again.
            a.offlineView.setVisibility(View.GONE);
            if (a.webView.canGoBack()) {
                a.webView.goBack();
                return;
            }
            // Without a MainActivity instance the splash screen is started before finishing, so
            // the user lands back in the app's entry flow.
            MainActivity mainActivity = MainActivity.getMainActivity();
            if (mainActivity == null) {
                Intent intent = new Intent(a, SplashActivity.class);
                a.startActivity(intent);
                a.finish();
            } else {
                a.finish();
            }
            // Runs after both finish branches, so the same exit transition applies either way.
            a.overridePendingTransition(2130772004, 2130772011);
        } catch (Exception e) {}
    }
}
