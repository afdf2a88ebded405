/*
 * Turns a failure in the settings check at index 0 into an error row. It ignores the Throwable's
 * content and builds a DIAGNOSTICS_ERROR DiagnosticItem from the label and the error text for
 * index 0. It then pushes that item to slot 0 of the presenter's view.
 */
package app.settings;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SparkSettingsErrorHandler extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public SparkSettingsErrorHandler(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            // Index 0 selects the label, the error text and the view slot alike, so all three must
            // stay aligned. When the view is null, nothing is shown and Unit is still returned.
            DiagnosticItem diagnosticItem = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 0, "resourceList[INDEX_SPARK_SETTINGS]"), this.presenter.getErrorResourceList().get(0), DiagnosticStatus.DIAGNOSTICS_ERROR));
            diagnosticsView.updateDiagnosticItem(0, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
