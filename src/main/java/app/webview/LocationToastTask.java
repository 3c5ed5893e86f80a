/*
 * Runnable that shows a fixed toast telling the user that getting their map location is
 * unavailable in the tab menu; errors are swallowed.
 */
package app.webview;

import com.bridelio.ssamcafe.ssamcafeApplication;

/** 탭메뉴에서는 미사용 메시지 표시 */
public final class LocationToastTask implements Runnable
{
	public final EventJsBridge owner;

	public LocationToastTask(EventJsBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			ssamcafeApplication.getInstance().Toast(owner.context, "지도 내위치 가져오기 - 탭메뉴에서는 미사용", false, false);

		}
		catch (Exception e){}
	}
}
