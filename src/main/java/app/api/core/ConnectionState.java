/*
 * The contract every connection state implements. ConnectionStateHolder keeps one instance
 * current, forwards client calls and connection events to it, and replaces it as the connection
 * moves between disconnected, connecting and connected.
 */
package app.api.core;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * 连接状态：未连接、连接中、已连接共用的接口
 */
public interface ConnectionState {

    <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl> T enqueue(T task);

    <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl> T execute(T task);

    /**
     * Called once, right after the state has become current.
     */
    void begin();

    /**
     * ConnectingState ignores it. ConnectedState acts on it only when a disconnect is deferred.
     */
    void connect();

    void onConnected(Bundle connectionHint);

    /**
     * allowApiFailure tells whether this API may fail without failing the whole connection.
     */
    void onConnectionFailed(ConnectionResult result, Api api, boolean allowApiFailure);

    void onConnectionSuspended(int cause);

    /**
     * Returns true when the client is now disconnected.
     */
    boolean disconnect();
}
