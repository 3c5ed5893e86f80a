/*
 * Base type for a queued API call: each subclass carries an integer type tag, runs against a
 * ClientRequest, reports failure as either a Status or an Exception, and then finishes against a
 * PendingResultRegistry.
 */
package app.api.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }

    public abstract void setFailedResult(Status status);

    /**
     * Builds a REMOTE_EXCEPTION status whose message is the exception's simple class name, a colon
     * and its localized message. A null message appears as the text "null".
     */
    public static Status statusFromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, String.valueOf(simpleName).concat(": " + localizedMessage));
    }

    public abstract void execute(ClientRequest request) throws DeadObjectException;

    public abstract void finish(PendingResultRegistry registry, boolean connected);

    public abstract void setException(Exception e);

}
