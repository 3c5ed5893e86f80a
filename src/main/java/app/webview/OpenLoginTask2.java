package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;

/** 로그인 화면(LoginActivity) 열기 */
public final class OpenLoginTask2 implements Runnable
{
	public final ActivityJsBridge owner;

	public OpenLoginTask2(ActivityJsBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			// This only starts login. The current activity stays open, unlike in LogoutTask.
			owner.activity.startActivity(new Intent(owner.context, LoginActivity.class));
		}
		catch (Exception ignored)
		{
		}
	}
}
