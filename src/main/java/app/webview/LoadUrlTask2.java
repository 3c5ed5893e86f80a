package app.webview;

/** 지정한 URL을 WebView에 로드 */
public final class LoadUrlTask2 implements Runnable
{
	public final ActivityJsBridge owner;
	public final String url;

	public LoadUrlTask2(ActivityJsBridge owner, String url)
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
			owner.activity.webView.loadUrl(url);
		}
		catch (Exception ignored)
		{
		}
	}
}
