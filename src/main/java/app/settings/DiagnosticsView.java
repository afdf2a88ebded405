/*
 * A screen that shows a whole list of diagnostic rows and can replace one row by its position.
 */
package app.settings;

import java.util.List;

public interface DiagnosticsView {
    void showDiagnostics(List<DiagnosticItem> diagnostics);
    void updateDiagnosticItem(int position, DiagnosticItem diagnosticItem);
}
