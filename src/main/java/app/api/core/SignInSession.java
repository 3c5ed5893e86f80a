/*
 * Holds a sign-in client with its scopes and callbacks, and turns sign-in outcomes into tasks
 * posted on the given Handler. Both outcome methods return at once. SignInResultTask or
 * SignInErrorTask later handles the result on the handler's thread and receives this session.
 */
package app.api.core;

import android.os.Handler;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

/**
 * 登录协调器：在 handler 上发出登录结果或登录错误任务
 */
public final class SignInSession {

    public final Handler handler;

    public final Api.Client signInClient;

    public final Set<Scope> scopes;

    public final SignInCallbacks callbacks;

    public SignInSession(Handler handler, Api.Client signInClient, Set<Scope> scopes, SignInCallbacks callbacks) {
        this.handler = handler;
        this.signInClient = signInClient;
        this.scopes = scopes;
        this.callbacks = callbacks;
    }

    public final void onSignInComplete(zak response) {
        handler.post(new SignInResultTask(this, response));
    }

    public final void onSignInFailed() {
        handler.post(new SignInErrorTask(this));
    }
}
