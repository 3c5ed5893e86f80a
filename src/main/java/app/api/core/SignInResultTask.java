/*
 * Delivers a sign-in result to the session callbacks and then disconnects the session's sign-in
 * client on every path. A failing outer ConnectionResult goes straight to onSignInError; on
 * success, the resolve-account response's own result chooses between onSignInSuccess with the
 * session scopes and onSignInError.
 */
package app.api.core;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

/**
 * 登录结果的任务
 */
public final class SignInResultTask implements Runnable {

    public final SignInSession owner;

    public final zak resultHolder;

    public SignInResultTask(SignInSession owner, zak resultHolder) {
        this.owner = owner;
        this.resultHolder = resultHolder;
    }


    @Override
    public final void run() {
        ConnectionResult connectionResult = resultHolder.zaa();
        if (connectionResult.isSuccess()) {
            // checkNotNull throws if a successful result carries no resolve-account response.
            zav resolveAccountResponse = Preconditions.checkNotNull(resultHolder.zab());
            ConnectionResult resolveAccountResult = resolveAccountResponse.zaa();
            if (resolveAccountResult.isSuccess()) {
                owner.callbacks.onSignInSuccess(resolveAccountResponse.zab(), owner.scopes);
            } else {
                // An outer success with an inner failure is logged as unexpected; the early return
                // still disconnects first.
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(String.valueOf(resolveAccountResult)), new Exception());
                owner.callbacks.onSignInError(resolveAccountResult);
                owner.signInClient.disconnect();
                return;
            }
        } else {
            owner.callbacks.onSignInError(connectionResult);
        }
        owner.signInClient.disconnect();
    }
}
