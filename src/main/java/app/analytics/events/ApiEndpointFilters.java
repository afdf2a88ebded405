package app.analytics.events;

/**
 * Endpoints that are excluded from API metrics error tracking.
 */
public final class ApiEndpointFilters {
    /**
     * Entries match by substring, so one short entry can exclude many endpoints.
     */
    public static final String[] excludedEndpoints = new String[]{"configure/ccm"};
}
