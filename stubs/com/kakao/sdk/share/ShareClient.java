package com.kakao.sdk.share;

/*
 * Stand-in for Kakao's share client (com.kakao.sdk.share.ShareClient), which is not served here.
 * Sharing counts as available, so the app's Kakao button goes on to the sign-in stand-in.
 */

import android.content.Context;

public final class ShareClient {
    public static final ShareClient instance = new ShareClient();

    public static ShareClient getInstance() {
        return instance;
    }

    public boolean isKakaoTalkSharingAvailable(Context context) {
        return true;
    }
}
