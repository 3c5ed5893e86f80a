/*
 * create returns one shared instance whatever its arguments, and close does nothing, so repeated
 * closing is harmless.
 */
package app.util;

import java.io.Closeable;

public final class NoopCloseable implements Closeable {
    public static final NoopCloseable instance = new NoopCloseable();

    public static NoopCloseable create(boolean isEnabled, ComponentConfig config) {
        return instance;
    }

    @Override
    public final void close() {
    }
}
