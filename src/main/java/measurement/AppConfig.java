package measurement;

/**
 * Config holder of the runtime; nothing reads from it.
 */
public final class AppConfig {
}
