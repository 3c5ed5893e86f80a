/*
 * Opens the store notice list web page in BaseWebviewActivity on click. The URL carries the token,
 * the getIMEI value and the cached home shop number as query parameters.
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

/** Opens the "매장 공지사항" list page. */
public final class StoreNoticeClickListener extends SingleClickListener {

    public final HomeFragment fragment;

    public StoreNoticeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        String url = WebPageUrls.getStoreNoticeList();
        // The tk pair follows a ?, so the base URL must come without a query.
        StringBuilder builder = new StringBuilder().append(url).append("?tk=").append(StringFormatter.getToken())
                .append("&m_value=").append(ssamcafeApplication.getIMEI());
        // appendParam returns the finished URL from the builder and the SHOP_NO prefix and value;
        // nothing here catches exceptions.
        url = StringFormatter.appendParam(builder, "&SHOP_NO=", HomeShopCache.getInstance().getHome_shop_no());
        Intent webView = new Intent(fragment.context, BaseWebviewActivity.class);
        webView.putExtra("url", url);
        fragment.startActivity(webView);
    }
}
