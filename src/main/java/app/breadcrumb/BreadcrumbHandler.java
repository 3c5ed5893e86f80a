package app.breadcrumb;

/**
 * Interface for receiving breadcrumb events.
 */
public interface BreadcrumbHandler {
    /**
     * Records a breadcrumb.
     *
     * @param breadcrumb the text of the breadcrumb.
     */
    void handleBreadcrumb(String breadcrumb);
}
