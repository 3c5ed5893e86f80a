/*
 * Marker interface: it declares no methods, constants or nested types.
 */
package app.util;

public interface Component {
}
