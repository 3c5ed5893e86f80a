/*
 * Runnable for the event bridge that opens its URL in BaseWebviewActivity with a "bright" extra of
 * "1", started from the bridge's fragment; failures are ignored.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/** 지정한 URL을 BaseWebviewActivity로 열기 */
public final class OpenUrlTask implements Runnable
{
	public final EventJsBridge owner;
	public final String url;

	public OpenUrlTask(EventJsBridge owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run()
	{
		try
		{
			Intent activity = new Intent(owner.context, BaseWebviewActivity.class);
			activity.putExtra("url", url);
			// It uses the same extras as OpenWebviewTask but is driven by EventJsBridge.
			activity.putExtra("bright", "1");
			owner.fragment.startActivity(activity);
		}
		catch (Exception ignored)
		{
		}
	}
}
