/*
 * The states a diagnostic row can be in. DiagnosticItem maps them by ordinal, so their order
 * matters.
 */
package app.settings;

public enum DiagnosticStatus {

    DIAGNOSTICS_LOADING,
    DIAGNOSTICS_ERROR,
    DIAGNOSTICS_WARNING,
    DIAGNOSTICS_COMPLETE
}
