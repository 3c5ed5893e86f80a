/*
 * Pairs an event name with a map of parameters; params stays null when the one-argument
 * constructor is used.
 */
package measurement;

import java.util.HashMap;
import java.util.Map;

public final class EventParams {

  public final String name;
  public HashMap params;

  public EventParams(String name) {
    this.name = name;
  }

  public final String getName() {
    return name;
  }

  public final Map getParams() {
    return params;
  }

  public EventParams(String name, HashMap params) {
    this.name = name;
    this.params = params;
  }
}
