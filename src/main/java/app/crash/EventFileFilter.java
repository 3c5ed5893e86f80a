/*
 * Filters file names for the controller by prefix, with the rule chosen once by the integer type
 * given at construction.
 */
package app.crash;

import java.io.File;
import java.io.FilenameFilter;

/** Simple file filter for {@link CrashController}. */
public final class EventFileFilter implements FilenameFilter {
  public final int type;

  public EventFileFilter(int type) {
    this.type = type;
  }

  @Override // java.io.FilenameFilter
  public final boolean accept(File file, String name) {
    // Type 0 accepts names starting with .ae and type 1 any name starting with event. Any other
    // type also needs the name not to end in an underscore, so event1 passes and event1_ does not.
    switch (this.type) {
      case 0:
        return name.startsWith(".ae");
      case 1:
        return name.startsWith("event");
      default:
        return name.startsWith("event") && !name.endsWith("_");
    }
  }
}
