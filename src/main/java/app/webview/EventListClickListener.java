/*
 * On a single click, opens the event list page in BaseWebviewActivity. The page address gets the
 * auth token as the tk parameter and the device IMEI as the m_value parameter, and the result is
 * passed under the "url" extra.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import app.util.StringFormatter;

import app.background.WebPageUrls;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.listener.SingleClickListener;

public final class EventListClickListener extends SingleClickListener {
	public final HomeFragment fragment;

	public EventListClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSingleClick(View v) {
		HomeFragment host = fragment;
		// Both values are appended exactly as returned, with no encoding step.
		final String url =
			WebPageUrls.getEventList() + "?tk=" + StringFormatter.getAuthToken() + "&m_value=" + ssamcafeApplication.getIMEI();
		final Intent intent = new Intent(host.context, BaseWebviewActivity.class);
		intent.putExtra("url", url);
		host.startActivity(intent);
	}
}
