/*
 * Back-key handler for the StoreSearchFragment WebView: steps back one page while history allows,
 * otherwise leaves the key to normal handling.
 */
package app.webview;

import android.view.KeyEvent;
import android.view.View;

public final class StoreSearchBackKeyListener implements View.OnKeyListener
{
    public final StoreSearchFragment fragment;
    public StoreSearchBackKeyListener(StoreSearchFragment fragment) {this.fragment = fragment;}
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is checked, so the matching ACTION_UP returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.webView.canGoBack()) {
                fragment.webView.goBack();
                return true;
            }
        }
        return false;
    }
}
