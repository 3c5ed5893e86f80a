/*
 * Hands out two fixed channels, warn and error; each getter returns that same instance every time,
 * not a new one.
 */
package measurement;

import android.util.Log;

/**
 * Levelled logger; each channel writes to android.util.Log at its level.
 */
public final class LoggerFacade {

  public final Channel warn = new Channel(Log.WARN);
  public final Channel error = new Channel(Log.ERROR);

  public final Channel warn() {
    return warn;
  }

  public final Channel error() {
    return error;
  }

  public static final class Channel {

    public final int priority;

    public Channel(int priority) {
      this.priority = priority;
    }

    public final void log(String message) {
      Log.println(priority, "Measurement", message);
    }

    public final void log(String message, Object value) {
      // The value is joined by string concatenation, so null prints as "null"; both overloads
      // write under the tag "Measurement".
      Log.println(priority, "Measurement", message + ": " + value);
    }
  }
}
