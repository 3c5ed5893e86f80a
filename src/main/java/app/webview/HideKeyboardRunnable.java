/*
 * Hides the soft keyboard for whichever view currently has focus in the JsBridge's context, which
 * is cast to an Activity for that lookup.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardRunnable implements Runnable {
	public final JsBridge host;

	public HideKeyboardRunnable(JsBridge host) {
		this.host = host;
	}

	@Override
	public void run() {
		JsBridge app = host;
		try {
			InputMethodManager imm = (InputMethodManager)app.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves open a keyboard shown with SHOW_FORCED. A non-Activity
			// context or a null current focus throws here and is silently caught.
			imm.hideSoftInputFromWindow(((Activity)app.context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception e) {

		}
	}
}
