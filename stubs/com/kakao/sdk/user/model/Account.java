package com.kakao.sdk.user.model;

/*
 * Stand-in for Kakao's account details (com.kakao.sdk.user.model.Account), which is not served
 * here. It holds the email the app reads.
 */

public final class Account {
    public final String email;

    public Account(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
