/*
 * Opens the question page in an in-app web view for the stop login screen. Its URL is the question
 * base from WebPageUrls followed by tk and m_value query parameters, both read from preferences
 * with empty-string defaults.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.bridelio.ssamcafe.Login.StopLoginActivity;
import com.bridelio.ssamcafe.ssamcafeWebview.BaseWebviewActivity;

import app.background.WebPageUrls;
import app.listener.SingleClickListener;
import app.network.PreferenceStore;

public final class StopQuestionClickListener extends SingleClickListener {
    public final StopLoginActivity activity;

    public StopQuestionClickListener(StopLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {

        String token = (String) PreferenceStore.getInstance().getValue("@string/SharedMem_tk", "");

        String IMEI = (String) PreferenceStore.getInstance().getValue("IMEI", "");

        String question = WebPageUrls.getQuestion();
        StringBuilder sb = new StringBuilder();
        sb.append(question);
        sb.append("?tk=");
        sb.append(token);
        sb.append("&m_value=");
        sb.append(IMEI);
        // The parameters are appended as they are, so token T1 and IMEI 99 give
        // base?tk=T1&m_value=99.
        String url = sb.toString();

        StopLoginActivity activity = this.activity;
        Intent intent = new Intent(activity, BaseWebviewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
