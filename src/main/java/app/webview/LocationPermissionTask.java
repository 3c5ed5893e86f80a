/*
 * Runnable that saves the URL on the fragment as lastUrl, then asks the main activity for location
 * permission.
 */
package app.webview;

import com.bridelio.ssamcafe.MainActivity;

/** URL 저장 후 위치 권한 요청 */
public final class LocationPermissionTask implements Runnable
{
	public final FragmentJsBridge owner;
	public final String url;

	public LocationPermissionTask(FragmentJsBridge owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run()
	{
		try
		{
			// The URL is saved even when there is no main activity and the permission request is
			// skipped.
			owner.fragment.lastUrl = url;
			if(MainActivity.getMainActivity()!= null){
				MainActivity.getMainActivity().RequestPermissionLocation();
			}

		}
		catch (Exception e){}
	}
}
