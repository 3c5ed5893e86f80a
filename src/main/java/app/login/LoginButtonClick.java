/*
 * Checks the ID and password typed on the login screen and copies them into the activity's idText
 * and pwText fields. If both pass, it shows progress, blocks the button and runs
 * PasswordLoginRequestTask on a new thread.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;

import app.listener.SingleClickListener;

import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

public final class LoginButtonClick extends SingleClickListener {

    public final LoginActivity activity;

    public LoginButtonClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        LoginActivity a = activity;
        // The ID is trimmed, so "  ab " becomes "ab" and fails the four-character check below. The
        // password is not trimmed, so spaces count toward its length.
        a.idText = a.idEdit.getText().toString().trim();
        if (TextUtils.isEmpty(a.idText)) {
            ssamcafeApplication.getInstance().Toast(a, "아이디를 입력 해주세요.", false, true);
            return;
        }
        if (a.idText.length() < 4) {
            ssamcafeApplication.getInstance().Toast(a, "아이디 4글자 이상 입력해 주세요.", false, true);
            return;
        }
        a.pwText = a.pwEdit.getText().toString();
        if (TextUtils.isEmpty(a.pwText)) {
            ssamcafeApplication.getInstance().Toast(a, "비밀번호를 입력 해주세요.", false, true);
            return;
        }
        if (a.pwText.length() < 4) {
            ssamcafeApplication.getInstance().Toast(a, "비밀번호 4글자 이상 입력해 주세요.", false, true);
            return;
        }
        // Progress is shown and the button is blocked before the thread starts, so a second tap
        // cannot send a duplicate request; nothing in this method makes the button clickable
        // again.
        a.progressBar.setVisibility(View.VISIBLE);
        a.loginButton.setClickable(false);
        // idText and pwText are written before start(), so the new thread sees the checked values.
        new Thread(new PasswordLoginRequestTask(a)).start();
    }
}
