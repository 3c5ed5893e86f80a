package app.breadcrumb;

/**
 * Provides the ability to register breadcrumb handlers.
 */
public interface BreadcrumbRegistry {
    /**
     * Registers a handler for breadcrumb events.
     *
     * @param breadcrumbHandler the breadcrumb handler to be registered.
     */
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
