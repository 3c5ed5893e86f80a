/*
 * Handles a single click by doing nothing, so the view it is attached to has a click listener with
 * no effect.
 */
package app.webview;

import android.view.View;

import app.listener.SingleClickListener;

public final class NoOpClickListener extends SingleClickListener {
	public NoOpClickListener() {
	}

	@Override
	public void onSingleClick(View v) {
	}
}
