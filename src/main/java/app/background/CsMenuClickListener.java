/*
 * Builds the customer-service address from WebPageUrls, adds the login token and device value as
 * query parameters, and opens the result in BaseWebviewActivity.
 */
package app.background;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.listener.SingleClickListener;

/**
 * Drawer menu: opens the customer-service (inquiry) page.
 */
public final class CsMenuClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public CsMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // Token and device value are read from the application class at click time, so the page
        // gets whatever login is current when tapped.
        String url = WebPageUrls.getQuestion() + "?tk=" + ssamcafeApplication.getmLoginAuthToken() + "&m_value=" + ssamcafeApplication.getIMEI();
        Intent intent = new Intent(this.activity, BaseWebviewActivity.class);
        intent.putExtra("url", url);
        this.activity.startActivity(intent);
    }
}
