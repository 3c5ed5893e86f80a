package com.kakao.sdk.user;

/*
 * Stand-in for Kakao's sign-in client (com.kakao.sdk.user.UserApiClient), which is not served
 * here. KakaoTalk login counts as unavailable, so the app takes the account-login path. Every
 * login hands back a token at once, and me() hands back one fixed stand-in user (id 1234567890,
 * kakao01@example.com), the Kakao user of the stand-in backend's data.
 */

import android.content.Context;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserApiClient {
    public static final UserApiClient instance = new UserApiClient();

    public static final long USER_ID = 1234567890L;
    public static final String EMAIL = "kakao01@example.com";

    public static UserApiClient getInstance() {
        return instance;
    }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        return false;
    }

    public void loginWithKakaoTalk(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        callback.invoke(new OAuthToken("stand-in-access-token", null), null);
    }

    public void loginWithKakaoAccount(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        callback.invoke(new OAuthToken("stand-in-access-token", null), null);
    }

    public void me(Function2<User, Throwable, Unit> callback) {
        callback.invoke(new User(USER_ID, new Account(EMAIL)), null);
    }
}
