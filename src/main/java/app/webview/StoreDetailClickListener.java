/*
 * Opens the store detail web page in BaseWebviewActivity when clicked. The token and the getIMEI
 * value are added to the URL first, then the cached home shop number.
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

/** Opens the "매장 소개" page. */
public final class StoreDetailClickListener extends SingleClickListener {

    public final HomeFragment fragment;

    public StoreDetailClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        String url = WebPageUrls.getStoreDetail();
        // The tk pair follows a ?, so the base URL must not already contain a query.
        StringBuilder builder = new StringBuilder().append(url).append("?tk=").append(StringFormatter.getToken())
                .append("&m_value=").append(ssamcafeApplication.getIMEI());
        // appendParam gets the builder, the SHOP_NO prefix and the shop number, and returns the
        // URL string passed to the activity.
        url = StringFormatter.appendParam(builder, "&SHOP_NO=", HomeShopCache.getInstance().getHome_shop_no());
        Intent webView = new Intent(fragment.context, BaseWebviewActivity.class);
        webView.putExtra("url", url);
        fragment.startActivity(webView);
    }
}
