/*
 * Exposes a single static Charset constant, UTF-8, shared by all users.
 */
package app.serialization;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Encoding of the crash-report files. */
public final class ReportEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
