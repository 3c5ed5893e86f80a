/*
 * Runnable that has the bridge set its closing result first, then finishes the bridge's context as
 * an Activity; any exception is swallowed.
 */
package app.webview;

import android.app.Activity;

/** 결과 코드 설정 후 현재 액티비티 종료 */
public final class CloseActivityTask implements Runnable
{
	public final FragmentJsBridge owner;

	public CloseActivityTask(FragmentJsBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			owner.closesetResult();
			((Activity) owner.context).finish();
		}
		catch (Exception ignored)
		{
		}
	}
}
