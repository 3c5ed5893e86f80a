/*
 * Click handler on the retry-login screen that opens the find-password web page in
 * BaseWebviewActivity. It passes the token and device value as query parameters, then closes the
 * retry screen.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.util.StringFormatter;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

public final class RetryFindPwClick extends SingleClickListener {

    public final RetryLoginActivity activity;

    public RetryFindPwClick(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // 비밀번호 찾기 WebView 화면으로 이동
        String url = WebPageUrls.getfindPwD() + "?tk=" + StringFormatter.getToken()
                + "&m_value=" + ssamcafeApplication.getIMEI();
        Intent intent = new Intent(activity, BaseWebviewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        // Unlike FindPwClick, this finishes the retry activity, so Back from the web page does not
        // return to it.
        activity.finish();
    }
}
