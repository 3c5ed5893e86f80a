/*
 * Provides the listener behind StreamListener.CANCEL: each callback rejects null reference
 * arguments, every boolean callback returns true, and incoming data is consumed by skipping it.
 */
package http2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

public final class StreamListenerCompanion {
    /**
     * The marker argument is unused; StreamListener builds its Companion by passing null.
     */
    public StreamListenerCompanion(DefaultConstructorMarker marker) {
    }

    // Accepts every callback and skips any incoming data
    public static final class CancelListener implements StreamListener {
        @Override // http2.StreamListener
        public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
            Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
            return true;
        }

        @Override // http2.StreamListener
        public boolean onRequest(int streamId, List<Header> requestHeaders) {
            Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
            return true;
        }

        @Override // http2.StreamListener
        public void onReset(int streamId, ErrorCode errorCode) {
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        }

        @Override // http2.StreamListener
        public boolean onData(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException {
            Intrinsics.checkNotNullParameter(source, "source");
            // Skipping advances the source past this payload so later frames stay aligned; okio
            // throws EOFException if fewer than byteCount bytes remain.
            source.skip(byteCount);
            return true;
        }
    }
}
