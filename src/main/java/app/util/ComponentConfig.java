/*
 * Empty interface with no methods, constants or nested types of its own.
 */
package app.util;

public interface ComponentConfig {
}
