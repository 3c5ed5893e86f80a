package app.webview;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;

public final class RetryClickListener2 extends SingleClickListener {
    public final WebPageFragment fragment;
    public RetryClickListener2(WebPageFragment fragment) {this.fragment = fragment;}
    @Override
    public void onSingleClick(View v) {
        WebPageFragment fragment = this.fragment;
        try {
            fragment.emptyView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(fragment.currentUrl)) fragment.webView.reload();
            else fragment.webView.loadUrl(fragment.currentUrl);
        } catch (Exception e) {
        }
    }
}
