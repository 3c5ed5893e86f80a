/*
 * Builds the notice page address from WebPageUrls.getNotice with the login token and device value
 * as query parameters, and opens it in BaseWebviewActivity.
 */
package app.background;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.MainActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.listener.SingleClickListener;

/**
 * Drawer menu: opens the notice page.
 */
public final class NoticeMenuClickListener extends SingleClickListener
{
    public final MainActivity activity;

    public NoticeMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // Values come from the application class at click time, in the same tk-then-m_value order
        // as the other drawer web pages.
        String url = WebPageUrls.getNotice() + "?tk=" + ssamcafeApplication.getmLoginAuthToken() + "&m_value=" + ssamcafeApplication.getIMEI();
        Intent intent = new Intent(this.activity, BaseWebviewActivity.class);
        intent.putExtra("url", url);
        this.activity.startActivity(intent);
    }
}
