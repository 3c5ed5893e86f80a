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

        // An empty string is used when the token or IMEI is not stored.
        String str = (String) PreferenceStore.getInstance().getValue("@string/SharedMem_tk", "");

        String str2 = (String) PreferenceStore.getInstance().getValue("IMEI", "");

        String str3 = WebPageUrls.getQuestion();
        // The URL takes the form <question page>?tk=<token>&m_value=<IMEI>, with both values
        // appended as stored.
        StringBuilder sb = new StringBuilder();
        sb.append(str3);
        sb.append("?tk=");
        sb.append(str);
        sb.append("&m_value=");
        sb.append(str2);
        String sb2 = sb.toString();

        StopLoginActivity activity = this.activity;
        Intent intent = new Intent(activity, BaseWebviewActivity.class);
        intent.putExtra("url", sb2);
        activity.startActivity(intent);
    }
}
