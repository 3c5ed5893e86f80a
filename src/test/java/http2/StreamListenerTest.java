/*
 * Checks that the CANCEL listener consumes exactly the given number of a stream's data bytes, and
 * that it returns true for data, requests and headers alike.
 */
package http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import okhttp3.internal.http2.Header;
import okio.Buffer;
import org.junit.Test;

public class StreamListenerTest {
    @Test
    public void cancelSkipsExactlyByteCountAndAcceptsTheRest() throws Exception {
        Buffer source = new Buffer().writeUtf8("DISCARDkeep");
        // Only the first 7 bytes, DISCARD, are consumed, so "keep" stays in the buffer.
        assertTrue(StreamListener.CANCEL.onData(3, source, 7, false));
        assertEquals("keep", source.readUtf8());

        List<Header> headers = Collections.singletonList(new Header(":path", "/push"));
        assertTrue(StreamListener.CANCEL.onRequest(3, headers));
        assertTrue(StreamListener.CANCEL.onHeaders(3, headers, true));
    }
}
