/*
 * Opens the CheckSelfCert screen for fn_appOpenSelfCert, passing a fixed check type and the page's
 * three arguments as extras.
 */
package app.webview;

import android.content.Intent;

import com.bridelio.ssamcafe.ssamcafeWebview.CheckSelfCert;

/** 본인인증 화면(CheckSelfCert) 열기 */
public final class EventStartCertCheckTask implements Runnable
{
	public final EventJsBridge owner;
	/**
	 * Filled by position from fn_appOpenSelfCert: site_ip lands here, site_code in userNo, and
	 * mname in userId.
	 */
	public final String sendType;
	public final String userNo;
	public final String userId;

	public EventStartCertCheckTask(EventJsBridge owner, String sendType, String userNo, String userId)
	{
		this.owner = owner;
		this.sendType = sendType;
		this.userNo = userNo;
		this.userId = userId;
	}

	@Override
	public void run()
	{
		try
		{
			Intent intent = new Intent(owner.context, CheckSelfCert.class);
			// 1237 is sent as the check type and also used as the request code. The result returns
			// to this fragment's onActivityResult.
			intent.putExtra("imychk_type", 1237);
			intent.putExtra("send_type", sendType);
			intent.putExtra("user_no", userNo);
			intent.putExtra("user_id", userId);
			owner.fragment.startActivityForResult(intent, 1237);
		}
		catch (Exception ignored)
		{
		}
	}
}
