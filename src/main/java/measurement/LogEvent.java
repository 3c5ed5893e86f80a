package measurement;

/**
 * The current screen (name, class, id) attached to logged exposure events.
 */
public final class LogEvent {

  public final String screenName;
  public final String screenClass;
  public final long screenId;

  public LogEvent(String screenName, String screenClass, long screenId) {
    this.screenName = screenName;
    this.screenClass = screenClass;
    this.screenId = screenId;
  }
}
