package app.webview2;

import android.view.KeyEvent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class BackKeyListener2 implements View.OnKeyListener {
    public final BaseWebviewActivity activity;

    public BackKeyListener2(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
