/*
 * Maps the Boolean result of the device-model check onto slot 4 of the view. False yields a
 * DIAGNOSTICS_COMPLETE row with no message. True yields a DIAGNOSTICS_ERROR row carrying the error
 * text at index 4. Either way, the row is only sent when the presenter's view is non-null.
 */
package app.settings;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceModelResultHandler extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public DeviceModelResultHandler(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast and unboxing make a null or non-Boolean argument throw here, before the view is
        // read.
        if (!((Boolean) obj).booleanValue()) {
            DiagnosticsView diagnosticsView = this.presenter.view;
            if (diagnosticsView != null) {
                // The null second argument gives the completed row no message, while the error
                // branch below fills it from the error resource list.
                DiagnosticItem diagnosticItem = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 4, "resourceList[INDEX_DEVICE_MODEL]"), null, DiagnosticStatus.DIAGNOSTICS_COMPLETE));
                diagnosticsView.updateDiagnosticItem(4, diagnosticItem);
            }
        } else {
            DiagnosticsView diagnosticsView2 = this.presenter.view;
            if (diagnosticsView2 != null) {
                DiagnosticItem diagnosticItem2 = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 4, "resourceList[INDEX_DEVICE_MODEL]"), this.presenter.getErrorResourceList().get(4), DiagnosticStatus.DIAGNOSTICS_ERROR));
                diagnosticsView2.updateDiagnosticItem(4, diagnosticItem2);
            }
        }
        return Unit.INSTANCE;
    }
}
