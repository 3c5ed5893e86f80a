package http2;

import M4.v_2;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        // super must run first, so the message is built before the null check runs.
        super("stream was reset: " + errorCode);
        v_2.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode = errorCode;
    }
}
