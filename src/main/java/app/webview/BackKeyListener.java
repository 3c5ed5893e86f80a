package app.webview;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener
{
    public final WebViewFragment2 bridge;
    public BackKeyListener(WebViewFragment2 bridge) {this.bridge = bridge;}
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            WebViewFragment2 bridge = this.bridge;
            if (bridge.webView.canGoBack()) {
                bridge.webView.goBack();
                return true;
            }
        }
        return false;
    }
}
