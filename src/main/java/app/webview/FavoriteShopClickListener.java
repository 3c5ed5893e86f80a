/*
 * Single-click handler that opens the favorite shop list page in BaseWebviewActivity with the
 * user's token and device value as query parameters; unlike the shop-specific listeners it sends
 * no shop number.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.util.StringFormatter;
import app.background.WebPageUrls;
import app.listener.SingleClickListener;

public final class FavoriteShopClickListener extends SingleClickListener {
    public final HomeFragment homeFragment;

    public FavoriteShopClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSingleClick(View v) {
        // The values are read fresh on every click, giving base?tk=T&m_value=M.
        String URL = WebPageUrls.getfavoriteShopList() +
                "?tk=" + StringFormatter.getToken() +
                "&m_value=" + ssamcafeApplication.getIMEI();

        Intent intent = new Intent(homeFragment.context, BaseWebviewActivity.class);
        intent.putExtra("url", URL);
        homeFragment.startActivity(intent);
    }
}
