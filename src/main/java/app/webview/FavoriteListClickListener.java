/*
 * Opens the favorites web page in BaseWebviewActivity when a HomeFragment view is clicked. Like
 * the other list openers, it appends the token and the device value as the tk and m_value query
 * parameters.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.util.StringFormatter;

public final class FavoriteListClickListener extends SingleClickListener {
    public final HomeFragment fragment;
    public FavoriteListClickListener(HomeFragment fragment) { super(); this.fragment = fragment; }
    @Override public void onSingleClick(View v) {
        String url = WebPageUrls.getfavoriteList() + "?tk=" + StringFormatter.getToken() + "&m_value=" + ssamcafeApplication.getIMEI();
        Intent intent = new Intent(fragment.context, BaseWebviewActivity.class);
        intent.putExtra("url", url);
        // The activity is started from the fragment without a request code, so no result comes
        // back to HomeFragment.
        fragment.startActivity(intent);
    }
}
