package http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

/**
 * Receives requests, headers, data and resets arriving on a stream.
 * {@link #CANCEL} accepts everything and skips incoming data.
 */
public interface StreamListener {
    /**
     * This is created once when StreamListener is initialised.
     */
    StreamListenerCompanion Companion = new StreamListenerCompanion(null);
    /**
     * One shared instance, used by every caller that wants everything accepted and all data
     * discarded.
     */
    StreamListener CANCEL = new StreamListenerCompanion.CancelListener();

    boolean onData(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException;

    boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last);

    boolean onRequest(int streamId, List<Header> requestHeaders);

    void onReset(int streamId, ErrorCode errorCode);
}
