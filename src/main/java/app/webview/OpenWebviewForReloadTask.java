/*
 * Takes its context and its fragment from a FragmentJsBridge; when that fragment is
 * StoreSearchFragment, its onActivityResult reloads the WebView once code 6 comes back.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

/** 지정한 URL을 결과 수신용(요청 코드 6) BaseWebviewActivity로 열기 */
public final class OpenWebviewForReloadTask implements Runnable
{
	public final FragmentJsBridge owner;
	public final String url;

	public OpenWebviewForReloadTask(FragmentJsBridge owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run()
	{
		// If the activity cannot be started, the exception is dropped, nothing opens and no result
		// arrives.
		try
		{
			Intent activity = new Intent(owner.context, BaseWebviewActivity.class);
			activity.putExtra("url", url);
			// Request code 6 with no "bright" extra. The result returns to this fragment's
			// onActivityResult under 6.
			owner.fragment.startActivityForResult(activity, 6);
		}
		catch (Exception ignored)
		{
		}
	}
}
