/*
 * Loads the URL a script passed to fn_appGoPage into the event WebView; failures, such as a view
 * already destroyed, are ignored.
 */
package app.webview;

/** 지정한 URL을 WebView에 로드 */
public final class EventLoadUrlTask implements Runnable
{
	public final EventJsBridge owner;
	public final String url;

	public EventLoadUrlTask(EventJsBridge owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run()
	{
		try
		{
			// WebView methods must run on the UI thread, so this task needs to run there.
			owner.fragment.webView.loadUrl(url);
		}
		catch (Exception ignored)
		{
		}
	}
}
