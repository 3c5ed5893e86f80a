/*
 * Connection state for a client that is not connected. Tasks are queued on the owner's work queue
 * rather than run, and direct execution throws. Entering the state disconnects every client and
 * clears the connected set. Calling connect replaces the owner's state with a new ConnectingState,
 * and connection callbacks here are ignored.
 */
package app.api.core;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;

import java.util.Collections;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class DisconnectedState implements ConnectionState {

  public final ConnectionStateHolder owner;
  public DisconnectedState(ConnectionStateHolder owner) {
    this.owner = owner;
  }


  @Override
  public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl>
  T enqueue(T task) {
    owner.apiClient.workQueue.add(task);
    return task;
  }

  @Override
  public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl> T execute(T task) {
    // Synchronous execution needs a live connection, so this state refuses it outright.
    throw new IllegalStateException("GoogleApiClient is not connected yet.");
  }

  @Override
  public final void begin() {
    for (final Api.Client client : owner.clients.values()) {
      client.disconnect();
    }
    // An empty set means that, after begin, no API counts as connected.
    owner.apiClient.connectedSet = Collections.emptySet();
  }

  @Override
  public final void connect() {
    // Switch to the connecting state and wake up threads waiting on the state change
    final ConnectionStateHolder clientImpl = owner;
    clientImpl.lock.lock();
    try {
      // The new state is built and its begin run while the lock is held. signalAll fires only
      // after the new state is in place, so woken threads see it.
      clientImpl.state = new ConnectingState(clientImpl, clientImpl.settings, clientImpl.apiFlags,
              clientImpl.availability, clientImpl.clientBuilder, clientImpl.lock, clientImpl.context);
      clientImpl.state.begin();
      clientImpl.condition.signalAll();
    } finally {
      clientImpl.lock.unlock();
    }
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
  }

  @Override
  public final void onConnectionSuspended(int cause) {
  }

  @Override
  public final void onConnectionFailed(ConnectionResult result, Api api, boolean allowApiFailure) {
  }

  @Override
  public final boolean disconnect() {
    return true;
  }
  
}
