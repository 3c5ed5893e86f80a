/*
 * Hides the soft keyboard for the bridge's activity when a page calls fn_hideKeyboard, running on
 * the fragment's handler.
 */
package app.webview;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

/** InputMethodManager로 소프트 키보드 강제 닫기 */
public final class EventHideKeyboardTask implements Runnable
{
	public final EventJsBridge owner;

	public EventHideKeyboardTask(EventJsBridge owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		try
		{
			// HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
			InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(owner.context.INPUT_METHOD_SERVICE);
			// The context must be an Activity with a focused view. Otherwise this throws and
			// nothing happens.
			imm.hideSoftInputFromWindow(((Activity) owner.context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception ignored)
		{
		}
	}
}
