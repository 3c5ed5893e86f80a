/*
 * Receives the outcome of a sign-in: either the failing ConnectionResult, or the account accessor
 * together with the granted scopes.
 */
package app.api.core;

import com.google.android.gms.common.api.Scope;

import java.util.Set;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * 登录结果回调
 */
public interface SignInCallbacks {

    void onSignInError(ConnectionResult connectionResult);

    void onSignInSuccess(IAccountAccessor resolveAccountResponse, Set<Scope> grantedScopes);

}
