/*
 * Opens the guide web page in BaseWebviewActivity when a HomeFragment view is clicked.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;

public final class GuideClickListener extends SingleClickListener {
    public final HomeFragment fragment;
    public GuideClickListener(HomeFragment fragment) { super(); this.fragment = fragment; }
    @Override public void onSingleClick(View v) {
        try {
            // Unlike the other list openers, the token and device value come from the application
            // instance instead of StringFormatter. Any exception while building the URL or
            // launching the activity is swallowed, and the click then does nothing.
            String url = WebPageUrls.getGuide() + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" + ssamcafeApplication.getInstance().getIMEI();
            Intent intent = new Intent(fragment.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            fragment.startActivity(intent);
        } catch (Exception e) {}
    }
}
