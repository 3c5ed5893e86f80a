/*
 * Holds one replaceable shared component in a volatile field and returns it.
 */
package app.util;

import component.NoopComponent;

public abstract class ComponentHolder {

    public static volatile NoopComponent instance = new NoopComponent();

    public static Component getComponent() {
        return instance;
    }
}
