/*
 * Retry handler for the tutorial screen's error view: hides the error view and loads the
 * activity's url again.
 */
package app.webview2;

import android.text.TextUtils;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeWebview.TutorialActivity;

import app.listener.SingleClickListener;

public final class ReloadOnClickListener extends SingleClickListener {
    public final TutorialActivity activity;

    public ReloadOnClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        TutorialActivity activity = this.activity;
        try {
            activity.errorView.setVisibility(View.GONE);
            // TextUtils.isEmpty treats null and "" alike; with no stored url the current page is
            // reloaded instead of loading a fixed address.
            if (TextUtils.isEmpty(activity.url)) {
                activity.webView.reload();
            } else {
                activity.webView.loadUrl(activity.url);
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
