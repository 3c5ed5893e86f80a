/*
 * On a single click, scrolls the HomeFragment's scrollView to position (0, 0), bringing its
 * content back to the top-left.
 */
package app.webview;

import android.view.View;

import app.listener.SingleClickListener;

public final class ScrollToTopListener extends SingleClickListener {
	public final HomeFragment fragment;

	public ScrollToTopListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSingleClick(View v) {
		fragment.scrollView.scrollTo(0, 0);
	}
}
