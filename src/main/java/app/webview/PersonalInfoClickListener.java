/*
 * Single-click handler that opens the home shop's personal-seat page. It first reads the cached
 * personal-seat total and stops with a message popup when that total is zero; otherwise it builds
 * a URL with the token, device value and shop number and opens it in BaseWebviewActivity.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Popup.activity_common1_popup;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.util.StringFormatter;
import app.background.WebPageUrls;
import app.network.CoordinateConverter;
import app.listener.SingleClickListener;
import app.cache.HomeShopCache;

public final class PersonalInfoClickListener extends SingleClickListener {
    public final HomeFragment homeFragment;

    public PersonalInfoClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSingleClick(View v) {
        HomeFragment f = homeFragment;

        try {
            // 1) 개인석 좌석수 확인
            int p = CoordinateConverter.toInt(HomeShopCache.getInstance().getHome_shop_tot_p(), 0);
            // For example, a cached total of "0" converts to 0, shows the "no personal seats"
            // popup and returns. If the conversion or cache access throws, the catch falls through
            // to opening the page.
            if (p == 0) {
                Intent intent = new Intent(f.context, activity_common1_popup.class);
                intent.putExtra("message", "해당 매장은 개인석이 없습니다.");
                f.startActivityForResult(intent, 1);
                return;
            }
        } catch (Exception ignored) {}

        // 2) URL 구성
        String sURL =
                WebPageUrls.getPersonal() +
                        "?tk=" + StringFormatter.getToken() +
                        "&m_value=" + ssamcafeApplication.getIMEI() +
                        "&SHOP_NO=" + HomeShopCache.getInstance().getHome_shop_no();

        // 3) 웹뷰 Activity 오픈
        Intent intent = new Intent(f.context, BaseWebviewActivity.class);
        intent.putExtra("url", sURL);
        // The page is started without a result, unlike the popup.
        f.startActivity(intent);
    }
}
