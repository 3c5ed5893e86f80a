/*
 * Opens LoginActivity from the fragment when the page calls fn_appLoginPage, once the bridge's
 * double-click check passes; errors are ignored.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;

/** 로그인 화면(LoginActivity) 열기 */
public final class EventOpenLoginTask implements Runnable
{
	public final EventJsBridge owner;

	public EventOpenLoginTask(EventJsBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			// This only starts login. The current activity stays open, unlike in LogoutTask.
			owner.fragment.startActivity(new Intent(owner.context, LoginActivity.class));
		}
		catch (Exception ignored)
		{
		}
	}
}
