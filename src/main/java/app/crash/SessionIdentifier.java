/*
 * Each %016x prints a long as exactly 16 hex digits, negatives in two's complement, so 255 gives
 * 00000000000000ff.
 */
package app.crash;

import java.util.Locale;
import java.util.Random;

/** A new session id: 32 hex characters, no dashes. */
public final class SessionIdentifier {
    public final String id;

    public SessionIdentifier(Random random) {
        this.id = String.format(Locale.US, "%016x%016x", random.nextLong(), random.nextLong());
    }

    @Override
    public String toString() {
        return this.id;
    }
}
