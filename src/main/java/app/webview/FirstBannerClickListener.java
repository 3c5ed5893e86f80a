/*
 * On a single click, opens the link of the first cached event in BaseWebviewActivity, with the
 * login token as tk and the IMEI as m_value. Any exception from the cache lookup, the URL building
 * or the launch is swallowed, so the click then has no effect.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.listener.SingleClickListener;

import app.cache.EventCache;

public final class FirstBannerClickListener extends SingleClickListener {
	public final HomeFragment fragment;

	public FirstBannerClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSingleClick(View v) {
		HomeFragment host = fragment;
		try {
			// Index 0 ties this listener to the first event; SecondBannerClickListener reads index
			// 1 and is otherwise the same.
			String linkurl = EventCache.getInstance().getItem(0).getLinkurl();
			String url = linkurl + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken()
					+ "&m_value=" + ssamcafeApplication.getInstance().getIMEI();

			Intent intent = new Intent(host.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
			host.startActivity(intent);
		} catch (Exception ignored) {
		}
	}
}
