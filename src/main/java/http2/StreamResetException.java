/*
 * Carries the reset ErrorCode inside an IOException, and puts the code in the message, for example
 * "stream was reset: CANCEL".
 */
package http2;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode = errorCode;
    }
}
