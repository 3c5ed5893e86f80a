package http2;

import M4.q_2;
import M4.v_2;

import k5.l_2;

import java.io.EOFException;
import java.util.List;

public final class StreamListenerCompanion {
    /**
     * The parameter is ignored, and StreamListener passes null for it.
     */
    public StreamListenerCompanion(q_2 marker) {
    }

    // Accepts every callback and skips any incoming data
    public static final class CancelListener implements StreamListener {
        @Override // http2.StreamListener
        public boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
            v_2.checkNotNullParameter(responseHeaders, "responseHeaders");
            return true;
        }

        @Override // http2.StreamListener
        public boolean onRequest(int streamId, List<Header> requestHeaders) {
            v_2.checkNotNullParameter(requestHeaders, "requestHeaders");
            return true;
        }

        @Override // http2.StreamListener
        public void onReset(int streamId, ErrorCode errorCode) {
            v_2.checkNotNullParameter(errorCode, "errorCode");
        }

        @Override // http2.StreamListener
        public boolean onData(int streamId, l_2 source, int byteCount, boolean last) throws EOFException {
            v_2.checkNotNullParameter(source, "source");
            // Consumes the byteCount bytes so they are not left in source. An EOFException from
            // skip passes through to the caller.
            source.skip(byteCount);
            return true;
        }
    }
}
