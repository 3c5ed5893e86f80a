/*
 * Opens the withdraw form in an in-app web view for the stop login screen. Its URL is the form
 * base from WebPageUrls with tk taken from StringFormatter.getToken and m_value from the
 * application's getIMEI.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.StopLoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.util.StringFormatter;

public final class StopWithdrawClickListener extends SingleClickListener {
    public final StopLoginActivity activity;

    public StopWithdrawClickListener(StopLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {

        String token = StringFormatter.getToken();

        String IMEI = ssamcafeApplication.getIMEI();

        String withdrawForm = WebPageUrls.getwithdrawForm();
        StringBuilder sb = new StringBuilder();
        sb.append(withdrawForm);
        sb.append("?tk=");
        sb.append(token);
        sb.append("&m_value=");
        sb.append(IMEI);
        // The parameters are appended as they are, so token T1 and IMEI 99 give
        // base?tk=T1&m_value=99, which BaseWebviewActivity receives under the url extra.
        String url = sb.toString();

        StopLoginActivity activity = this.activity;
        Intent intent = new Intent(activity, BaseWebviewActivity.class);
        intent.putExtra("url", url);

        activity.startActivity(intent);
    }
}
