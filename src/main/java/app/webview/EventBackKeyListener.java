/*
 * Makes the Back key step back through the event WebView's history before the key reaches the rest
 * of the app.
 */
package app.webview;

import android.view.KeyEvent;

public final class EventBackKeyListener implements android.view.View.OnKeyListener
{
	public final EventFragment fragment;

	public EventBackKeyListener(EventFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(android.view.View v, int keyCode, KeyEvent event)
	{
		// Only back key-down is handled. With no history it returns false and the key passes on.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (fragment.webView.canGoBack())
			{
				// Consuming the down event means this press only moves the page back one entry.
				fragment.webView.goBack();
				return true;
			}
		}
		return false;
	}
}
