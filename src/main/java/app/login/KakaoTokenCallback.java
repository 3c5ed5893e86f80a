/*
 * Callback for the Kakao login token: it logs which kind of token arrived, then asks UserApiClient
 * for the user's profile and hands the reply to KakaoUserCallback, which completes the login on
 * the activity.
 */
package app.login;

import android.util.Log;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.UserApiClient;
import com.bridelio.ssamcafe.Login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KakaoTokenCallback implements Function2<OAuthToken, Throwable, Unit> {
    public final LoginActivity activity;

    public KakaoTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(OAuthToken token, Throwable error) {
        // The error argument is never read; a null token makes the first call throw, the catch
        // logs it and no profile request is sent.
        try {
            if (token.getIdToken() != null) {
                Log.e("LoginActivity", "getIdToken: received");
            } else if (token.getAccessToken() != null) {
                Log.e("LoginActivity", "getAccessToken: received");
            }

            UserApiClient.getInstance().me(new KakaoUserCallback(activity));
        } catch (Exception e) {
            Log.e("LoginActivity", e.getMessage().toString());
        }
        return null;
    }
}
