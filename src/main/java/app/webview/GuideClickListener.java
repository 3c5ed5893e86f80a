package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;

public final class GuideClickListener extends SingleClickListener {
    public final HomeFragment activity;
    public GuideClickListener(HomeFragment activity) { super(); this.activity = activity; }
    @Override public void onSingleClick(View v) {
        try {
            String url = WebPageUrls.getGuide() + "?tk=" + ssamcafeApplication.getInstance().getmLoginAuthToken() + "&m_value=" + ssamcafeApplication.getInstance().getIMEI();
            Intent intent = new Intent(activity.context, BaseWebviewActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } catch (Exception e) {}
    }
}
