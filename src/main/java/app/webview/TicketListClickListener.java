/*
 * Single-click handler that opens the home shop's ticket list page in BaseWebviewActivity, with no
 * seat-count check beforehand.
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

public final class TicketListClickListener extends SingleClickListener {
    public final HomeFragment homeFragment;

    public TicketListClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSingleClick(View v) {
        // The shop number is read from HomeShopCache on each click, giving
        // base?tk=T&m_value=M&SHOP_NO=S.
        String sURL =
                WebPageUrls.getShopTicketList() +
                        "?tk=" + StringFormatter.getToken() +
                        "&m_value=" + ssamcafeApplication.getIMEI() +
                        "&SHOP_NO=" + HomeShopCache.getInstance().getHome_shop_no();

        // The fragment's context builds the intent, and the fragment starts it with no result
        // expected.
        Intent intent = new Intent(homeFragment.context, BaseWebviewActivity.class);
        intent.putExtra("url", sURL);
        homeFragment.startActivity(intent);
    }
}
