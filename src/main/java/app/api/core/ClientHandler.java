/*
 * Handler that runs client work on the given Looper. Message 1 resumes the ApiClientImpl under its
 * lock when the client says it should resume, message 2 goes to the client's timeout handling, and
 * any other id is only logged.
 */
package app.api.core;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.locks.Lock;
import android.os.Handler;

public final class ClientHandler extends Handler {
    public final ApiClientImpl client;

    public ClientHandler(ApiClientImpl client, Looper looper) {
        super(looper);
        this.client = client;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The lock is held across both the check and the resume, so the two happen
                // together, and finally releases it on either return path.
                Lock lock = this.client.lock;
                lock.lock();
                try {
                    if (this.client.shouldResume()) {
                        this.client.resume();
                        return;
                    }
                    return;
                } finally {
                    lock.unlock();
                }
            case 2:
                ApiClientImpl.handleTimeout(this.client);
                return;
            default:
                Log.w("GoogleApiClientImpl", "Unknown message id: " + msg.what);
        }
    }
}
