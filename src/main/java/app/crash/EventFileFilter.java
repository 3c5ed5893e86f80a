package app.crash;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

import app.serialization.ReportEncoding;

/** Simple file filter for {@link CrashController}. */
public final class EventFileFilter implements FilenameFilter {
  public final int type;

  public EventFileFilter(int i) {
    this.type = i;
  }

  @Override // java.io.FilenameFilter
  public final boolean accept(File file, String str) {
    // Type 0 accepts names starting ".ae", type 1 any name starting "event", and any other type
    // also rejects names ending "_", e.g. "event3_".
    switch (this.type) {
      case 0:
        return str.startsWith(".ae");
      case 1:
        Charset charset = ReportEncoding.CHARSET;
        return str.startsWith("event");
      default:
        Charset charset2 = ReportEncoding.CHARSET;
        return str.startsWith("event") && !str.endsWith("_");
    }
  }
}
