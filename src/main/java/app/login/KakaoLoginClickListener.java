/*
 * Starts Kakao login from the login screen on a click, passing three checks in order. If KakaoTalk
 * sharing is unavailable it opens the KakaoTalk store page, and if the network is down it shows a
 * popup. Otherwise it logs in through the KakaoTalk app or a Kakao account, both reporting to the
 * activity's kakaoLoginCallback.
 */
package app.login;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.kakao.sdk.share.ShareClient;
import com.kakao.sdk.user.UserApiClient;
import com.bridelio.ssamcafe.Login.LoginActivity;
import com.bridelio.ssamcafe.ssamcafeApplication;

import app.listener.SingleClickListener;

public final class KakaoLoginClickListener extends SingleClickListener {
    public final LoginActivity activity;

    public KakaoLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {

        // Sharing availability decides the store redirect, and login availability is checked
        // separately further down.
        if (!ShareClient.getInstance().isKakaoTalkSharingAvailable(this.activity)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.kakao.talk"));
            this.activity.startActivity(intent);
            return;
        }

        LoginActivity activity = this.activity;
        if (!ssamcafeApplication.isNetworkAvailable(activity)) {
            // Shows a popup asking the user to check the network connection and stops before any
            // login call.
            LoginActivity.showMessagePopup(activity, "네트워크 연결을 확인해 주세요.", 1);
            return;
        }

        // Uses the KakaoTalk app when it supports login, otherwise Kakao account login; both
        // report to kakaoLoginCallback.
        if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(activity)) {
            // Logged at error level although this is an ordinary branch, tagging that the app is
            // installed.
            Log.e("LoginActivity", "kakao 설치");

            UserApiClient.getInstance().loginWithKakaoTalk(activity, activity.kakaoLoginCallback);
        } else {
            Log.e("LoginActivity", "kakao 미설치");

            UserApiClient.getInstance().loginWithKakaoAccount(activity, activity.kakaoLoginCallback);
        }
    }
}
