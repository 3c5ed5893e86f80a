/*
 * Runnable that logs the user out: it blanks the stored push token and login credentials, opens
 * the login screen, clears the main activity's state and finishes the current activity.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.MainActivity;

import app.network.PreferenceStore;

/** 저장된 로그인 정보 초기화 + LoginActivity로 이동 */
public final class LogoutTask implements Runnable
{
	public final FragmentJsBridge owner;

	public LogoutTask(FragmentJsBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		try
		{
			// The values are overwritten with empty strings rather than removed.
			PreferenceStore.getInstance().setValue("FCMToken", "");
			PreferenceStore.getInstance().setValue("@string/SharedMem_ID", "");
			PreferenceStore.getInstance().setValue("@string/SharedMem_PW", "");
			PreferenceStore.getInstance().setValue("@string/EasyLogin_Info", "");
			PreferenceStore.getInstance().setValue("@string/EasyLogin_Type", "");
			PreferenceStore.getInstance().setValue("@string/SharedMem_tk", "");

			owner.fragment.startActivity(new Intent(owner.context, LoginActivity.class));
			// If any step throws, the remaining steps are skipped silently; for example, a null
			// main activity leaves the current activity open.
			MainActivity.getMainActivity().LogoutClear();

			((Activity) owner.context).finish();
		}
		catch (Exception ignored)
		{
		}
	}
}
