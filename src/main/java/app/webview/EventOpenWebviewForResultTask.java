/*
 * Opens a URL from fn_appGoOpenPage in a new BaseWebviewActivity and waits for its result. When
 * that screen closes, EventFragment.onActivityResult sends any non-empty resmsg extra back into
 * the event page through fn_sendData.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/** 지정한 URL을 결과 수신용(요청 코드 5) BaseWebviewActivity로 열기 */
public final class EventOpenWebviewForResultTask implements Runnable
{
	public final EventJsBridge owner;
	public final String url;

	public EventOpenWebviewForResultTask(EventJsBridge owner, String url)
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
			// Request code 5 with no "bright" extra. The result returns to this fragment's
			// onActivityResult under 5.
			owner.fragment.startActivityForResult(activity, 5);
		}
		catch (Exception ignored)
		{
		}
	}
}
