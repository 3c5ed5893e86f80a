/*
 * Receives the Kakao profile reply and finishes the social login on the activity. On success it
 * copies the numeric user id as a string, the "KAKAO" type tag and the account email into the
 * activity's join fields before calling login_end, so that call can read them.
 */
package app.login;

import android.util.Log;

import com.kakao.sdk.user.model.User;
import com.bridelio.ssamcafe.Login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KakaoUserCallback implements Function2<User, Throwable, Unit> {

    public final LoginActivity activity;

    public KakaoUserCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(User user, Throwable error) {
        if (user != null) {
            // If reading the account throws, the catch only logs, so login_end is not called on
            // this path.
            try {
                Log.e("LoginActivity", "getId : " + user.getId());
                Log.e("LoginActivity", "getEmail : " + user.getKakaoAccount().getEmail());
                Log.e("LoginActivity", "카카오 로그인 성공");

                activity.joinKey = String.valueOf(user.getId());
                activity.joinType = "KAKAO";
                activity.joinEmail = user.getKakaoAccount().getEmail();
                activity.login_end();
            } catch (Exception e) {
                Log.e("LoginActivity", e.getMessage().toString());
            }
        } else {
            // On failure login_end still runs, with the join fields left as they were.
            Log.e("LoginActivity", "카카오 로그인 실패: ", error);
            activity.login_end();
        }
        return null;
    }

}
