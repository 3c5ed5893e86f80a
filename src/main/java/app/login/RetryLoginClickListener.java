/*
 * Validates the retry login form in order, id then password then security code, and stops at the
 * first problem with a popup message. When all pass, it shows progress, makes the login button
 * unclickable and runs RetryLoginRequestTask on a new thread. HideProgressRunnable reverses that
 * UI lock.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;

import com.bridelio.ssamcafe.Login.RetryLoginActivity;

import java.util.regex.Pattern;

import app.listener.SingleClickListener;

public final class RetryLoginClickListener extends SingleClickListener {
    public final RetryLoginActivity activity;

    public RetryLoginClickListener(RetryLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        RetryLoginActivity activity = this.activity;

        // The id is kept on the activity as joinKey, and the password further down is kept as
        // joinType.
        activity.joinKey = activity.idEdit.getText().toString();
        // Ids must be 4 to 20 ASCII letters or digits, so ab12 passes while abc or ab_12 shows the
        // format popup.
        if (TextUtils.isEmpty(activity.joinKey)) {
            RetryLoginActivity.showMessagePopup(activity, "아이디를 입력 해주세요.", 1);
        } else if (!Pattern.matches("^[a-zA-Z0-9]{4,20}$", activity.joinKey)) {
            RetryLoginActivity.showMessagePopup(activity, "아이디 형식에 맞게 입력해 주세요.", 1);
        } else {
            activity.joinType = activity.pwEdit.getText().toString();
            if (TextUtils.isEmpty(activity.joinType)) {
                RetryLoginActivity.showMessagePopup(activity, "비밀번호를 입력 해주세요.", 1);
            } else if (activity.joinType.length() < 1) {
                RetryLoginActivity.showMessagePopup(activity, "비밀번호 형식에 맞게 입력해 주세요.", 1);
            } else {

                String code = activity.codeEdit.getText().toString();
                // The code check ignores case, so a captcha code AbC1 accepts abc1.
                if (TextUtils.isEmpty(code)) {
                    RetryLoginActivity.showMessagePopup(activity, "보안문자를 입력해 주세요.", 1);
                } else if (code.compareToIgnoreCase(activity.captchaCode) != 0) {
                    RetryLoginActivity.showMessagePopup(activity, "보안문자를 올바르게 입력해 주세요. : ", 1);
                } else {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // Clicks stay disabled until something sets the button clickable again, such
                    // as HideProgressRunnable, so repeated taps start no second thread.
                    activity.loginButton.setClickable(false);

                    Thread thread = new Thread(new RetryLoginRequestTask(activity));
                    thread.start();
                }
            }
        }
    }
}
