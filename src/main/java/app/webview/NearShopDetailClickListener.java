/*
 * On click, builds a detail URL from WebPageUrls.getStoreDetail() plus the login token, the
 * getIMEI value and the shop number of the first NearShopCache item, then opens it in
 * BaseWebviewActivity.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.cache.NearShopCache;

public final class NearShopDetailClickListener extends SingleClickListener {
    public final HomeFragment fragment;
    public NearShopDetailClickListener(HomeFragment fragment) { super(); this.fragment = fragment; }
    @Override public void onSingleClick(View v) {
        // Token "t1", getIMEI value "m9" and shop number 7 give base +
        // "?tk=t1&m_value=m9&SHOP_NO=7"; any exception is dropped and the click does nothing.
        try {
            String url = WebPageUrls.getStoreDetail() + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" + ssamcafeApplication.getInstance().getIMEI() + "&SHOP_NO=" + NearShopCache.getInstance().getItem(0).getShopNo();
            Intent intent = new Intent(fragment.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            fragment.startActivity(intent);
        } catch (Exception e) {}
    }
}
