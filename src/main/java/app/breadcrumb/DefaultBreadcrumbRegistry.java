package app.breadcrumb;

import app.crashreport.CrashLogger;

/**
 * Registry implementation that registers no handler and only logs that it could not.
 */
public class DefaultBreadcrumbRegistry implements BreadcrumbRegistry {
    /**
     * The handler is dropped and never called; each registration only writes one log line.
     */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        CrashLogger.getLogger().d("Could not register handler for breadcrumbs events.");
    }
}
