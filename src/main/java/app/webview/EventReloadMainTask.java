/*
 * Asks MainActivity to reload itself through ReLoadMain when the page calls appMainInfoRefresh;
 * the task runs on the fragment's handler.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

/** 메인 액티비티 전체를 새로고침 */
public final class EventReloadMainTask implements Runnable
{
	public EventReloadMainTask(){}

	@Override
	public void run()
	{
		try
		{
			// Any exception from this call is ignored, so failure does nothing.
			MainActivity.getMainActivity().ReLoadMain();
		}
		catch (Exception ignored)
		{
		}
	}
}
