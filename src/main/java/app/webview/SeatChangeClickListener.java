/*
 * Opens the seat change web page in BaseWebviewActivity on click, with the token, the getIMEI
 * value and the cached home shop and floor numbers as query parameters.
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

/** Opens the "좌석 이동" page. */
public final class SeatChangeClickListener extends SingleClickListener {

    public final HomeFragment fragment;

    public SeatChangeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        String url = WebPageUrls.getSeatChangeView();
        url = url + "?tk=" + StringFormatter.getToken();
        url = url + "&m_value=" + ssamcafeApplication.getIMEI();
        // This is plain concatenation, so a null shop or floor number becomes the text null in the
        // URL; no exception is caught here.
        url = url + "&SHOP_NO=" + HomeShopCache.getInstance().getHome_shop_no();
        url = url + "&FLOOR_NO=" + HomeShopCache.getInstance().getHome_floor_no();
        Intent webView = new Intent(fragment.context, BaseWebviewActivity.class);
        webView.putExtra("url", url);
        fragment.startActivity(webView);
    }
}
