/*
 * Reports a sign-in failure to the session's callbacks as a new ConnectionResult with code
 * SIGN_IN_REQUIRED and no resolution attached.
 */
package app.api.core;

import com.google.android.gms.common.ConnectionResult;

/**
 * 登录错误的任务
 */
public final class SignInErrorTask implements Runnable {

    public final SignInSession client;

    public SignInErrorTask(SignInSession client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.callbacks.onSignInError(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }
}
