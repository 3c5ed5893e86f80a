/*
 * Calls MainActivity's func_slide_home_item when the page calls fn_appMainPage; the task runs on
 * the fragment's handler.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

/** 메인 액티비티의 홈 아이템을 슬라이드하는 함수 호출 */
public final class EventSlideHomeTask implements Runnable
{
	public EventSlideHomeTask() {}

	@Override
	public void run()
	{
		try
		{
			// Any exception from this call is ignored, so failure does nothing.
			MainActivity.getMainActivity().func_slide_home_item();
		}
		catch (Exception ignored)
		{
		}
	}
}
