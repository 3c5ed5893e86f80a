/*
 * Single-click handler that opens the home shop's seat-entry page in BaseWebviewActivity. It
 * passes the token, device value, shop number and floor number as query parameters.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.util.StringFormatter;
import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.cache.HomeShopCache;

public final class EnterSeatClickListener extends SingleClickListener {
    public final HomeFragment homeFragment;

    public EnterSeatClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSingleClick(View v) {
        // The URL is built at click time, so it uses the current HomeShopCache values and has the
        // form base?tk=T&m_value=M&SHOP_NO=S&FLOOR_NO=F.
        String sURL = WebPageUrls.getEnterSeatView() +
                "?tk=" + StringFormatter.getToken() +
                "&m_value=" + ssamcafeApplication.getIMEI() +
                "&SHOP_NO=" + HomeShopCache.getInstance().getHome_shop_no() +
                "&FLOOR_NO=" + HomeShopCache.getInstance().getHome_floor_no();

        Intent intent = new Intent(homeFragment.context, BaseWebviewActivity.class);
        intent.putExtra("url", sURL);
        homeFragment.startActivity(intent);
    }
}
