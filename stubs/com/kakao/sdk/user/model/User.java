package com.kakao.sdk.user.model;

/*
 * Stand-in for Kakao's user profile (com.kakao.sdk.user.model.User), which is not served here.
 * It holds the user id and the account the app reads.
 */

public final class User {
    public final Long id;
    public final Account kakaoAccount;

    public User(Long id, Account kakaoAccount) {
        this.id = id;
        this.kakaoAccount = kakaoAccount;
    }

    public Long getId() {
        return id;
    }

    public Account getKakaoAccount() {
        return kakaoAccount;
    }
}
