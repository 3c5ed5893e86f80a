/*
 * Opens the page from WebPageUrls.getlocation() in BaseWebviewActivity, started from the
 * HomeFragment this listener was built with.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import app.background.WebPageUrls;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.listener.SingleClickListener;

public final class LocationTermsClickListener extends SingleClickListener {
	public final HomeFragment fragment;

	public LocationTermsClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSingleClick(View v) {
		HomeFragment host = fragment;
		// The string concatenation always yields a String, so a null result becomes the text
		// "null" instead of failing.
		final String url = "" + WebPageUrls.getlocation();
		final Intent intent = new Intent(host.context, BaseWebviewActivity.class);
		intent.putExtra("url", url);
		host.startActivity(intent);
	}
}
