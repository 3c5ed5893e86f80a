/*
 * Unchecked exception carrying an optional message and no cause.
 */
package app.util;

import javax.annotation.CheckForNull;

public final class WrappedException extends RuntimeException {
    public WrappedException() {
    }

    public WrappedException(@CheckForNull String msg) {
        super(msg);
    }
}
