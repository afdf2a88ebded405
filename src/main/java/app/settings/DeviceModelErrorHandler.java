/*
 * Turns a failure in the device-model check into an error row. Given the Throwable, whose content
 * is not used, it builds a DIAGNOSTICS_ERROR DiagnosticItem from the label and the error text for
 * index 4. It then pushes that item to slot 4 of the presenter's view.
 */
package app.settings;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceModelErrorHandler extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public DeviceModelErrorHandler(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            // Index 4 selects the label, the error text and the view slot alike, so all three must
            // stay aligned. When the view is null, nothing is shown and Unit is still returned.
            DiagnosticItem diagnosticItem = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 4, "resourceList[INDEX_DEVICE_MODEL]"), this.presenter.getErrorResourceList().get(4), DiagnosticStatus.DIAGNOSTICS_ERROR));
            diagnosticsView.updateDiagnosticItem(4, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
