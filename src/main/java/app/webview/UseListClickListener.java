package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.util.StringFormatter;

public final class UseListClickListener extends SingleClickListener {
    public final HomeFragment activity;
    public UseListClickListener(HomeFragment activity) { super(); this.activity = activity; }
    @Override public void onSingleClick(View v) {
        String url = WebPageUrls.getUseList() + "?tk=" + StringFormatter.getToken() + "&m_value=" + ssamcafeApplication.getIMEI();
        Intent intent = new Intent(activity.context, BaseWebviewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
