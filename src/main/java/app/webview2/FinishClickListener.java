/*
 * Single-click listener that closes the pay web view activity. Passing 0, 0 to
 * overridePendingTransition right after finish turns off the exit animation.
 */
package app.webview2;

import android.view.View;

import app.listener.SingleClickListener;
import com.bridelio.ssamcafe.ssamcafeWebview.ssamcafePayWebviewActivity;

public final class FinishClickListener extends SingleClickListener {

    public final ssamcafePayWebviewActivity activity;

    public FinishClickListener(ssamcafePayWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
