package app.api.core;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * 登录结果回调
 */
public interface SignInCallbacks {

    /**
     * SignInResultTask calls exactly one of these per result.
     */
    void onSignInError(V1.b_2 connectionResult);

    void onSignInSuccess(Y1.o_2 resolveAccountResponse, Set<Scope> grantedScopes);

}
