package com.kakao.sdk.common;

/*
 * Stand-in for the Kakao SDK entry point (com.kakao.sdk.common.KakaoSdk), which is not served
 * here. It only keeps the app key; nothing else is set up.
 */

import android.content.Context;

public final class KakaoSdk {
    public static String appKey = "";

    public static void init(Context context, String appKey) {
        KakaoSdk.appKey = appKey;
    }
}
