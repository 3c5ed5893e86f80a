package com.kakao.sdk.auth.model;

/*
 * Stand-in for Kakao's sign-in token (com.kakao.sdk.auth.model.OAuthToken), which is not served
 * here. It holds the two tokens the app reads.
 */

public final class OAuthToken {
    public final String accessToken;
    public final String idToken;

    public OAuthToken(String accessToken, String idToken) {
        this.accessToken = accessToken;
        this.idToken = idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
