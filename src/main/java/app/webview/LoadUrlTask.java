/*
 * Runnable that loads its stored URL into the bridge fragment's WebView and swallows any exception
 * the load raises.
 */
package app.webview;

/** 지정한 URL을 WebView에 로드 */
public final class LoadUrlTask implements Runnable
{
	public final FragmentJsBridge owner;
	public final String url;

	public LoadUrlTask(FragmentJsBridge owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run()
	{
		try
		{
			owner.fragment.webView.loadUrl(url);
		}
		catch (Exception ignored)
		{
		}
	}
}
