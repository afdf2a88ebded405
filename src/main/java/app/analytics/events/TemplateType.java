/*
 * Enumerates four template kinds: TEMPLATE_1, TEMPLATE_2, CUSTOM and NONE.
 */
package app.analytics.events;

public enum TemplateType {
    TEMPLATE_1,
    TEMPLATE_2,
    CUSTOM,
    NONE
}
