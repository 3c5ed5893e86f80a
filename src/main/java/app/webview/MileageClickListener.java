/*
 * Opens the mileage web page in BaseWebviewActivity on click. Its URL carries the token, the
 * getIMEI value and the cached home shop number as query parameters.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import app.util.StringFormatter;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;
import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.cache.HomeShopCache;

/** Opens the mileage page. */
public final class MileageClickListener extends SingleClickListener {

    public final HomeFragment fragment;

    public MileageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        String url = WebPageUrls.getmileage();
        // The base URL is expected to have no query yet, since tk is added after a ?.
        StringBuilder builder = new StringBuilder().append(url).append("?tk=").append(StringFormatter.getToken())
                .append("&m_value=").append(ssamcafeApplication.getIMEI());
        // appendParam gets the builder, the SHOP_NO prefix and the shop number, and returns the
        // final URL; no exception is caught here.
        url = StringFormatter.appendParam(builder, "&SHOP_NO=", HomeShopCache.getInstance().getHome_shop_no());
        Intent webView = new Intent(fragment.context, BaseWebviewActivity.class);
        webView.putExtra("url", url);
        fragment.startActivity(webView);
    }
}
