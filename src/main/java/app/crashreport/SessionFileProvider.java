package app.crashreport;

/** Access to one session's native-crash files; empty until a native component exists. */
public interface SessionFileProvider {
}
