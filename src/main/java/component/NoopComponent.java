/*
 * Implements Component without declaring any member of its own, so it adds nothing to the
 * interface.
 */
package component;

import app.util.Component;

public class NoopComponent implements Component {
}
