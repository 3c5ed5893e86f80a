/*
 * Click handler on the login screen that opens the find-ID web page in BaseWebviewActivity. It
 * appends the token from StringFormatter and the value of ssamcafeApplication.getIMEI() as the tk
 * and m_value query parameters.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import app.background.WebPageUrls;
import app.util.StringFormatter;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.listener.SingleClickListener;

public final class FindIdClick extends SingleClickListener {

    public final LoginActivity activity;

    public FindIdClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        // 아이디 찾기 WebView 화면으로 이동
        String url = WebPageUrls.getfindID() + "?tk=" + StringFormatter.getToken()
                + "&m_value=" + ssamcafeApplication.getIMEI();
        Intent intent = new Intent(activity, BaseWebviewActivity.class);
        intent.putExtra("url", url);
        // The login activity is not finished, so it stays on the back stack and pressing Back
        // returns to it.
        activity.startActivity(intent);
    }
}
