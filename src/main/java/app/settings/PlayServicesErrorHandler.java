/*
 * Turns a failure in the play-services check into an error row. It ignores the Throwable's content
 * and builds a DIAGNOSTICS_ERROR DiagnosticItem from the label and the error text for index 1. It
 * then pushes that item to slot 1 of the presenter's view.
 */
package app.settings;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayServicesErrorHandler extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public PlayServicesErrorHandler(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            // Index 1 selects the label, the error text and the view slot alike, so all three must
            // stay aligned. When the view is null, nothing is shown and Unit is still returned.
            DiagnosticItem diagnosticItem = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 1, "resourceList[INDEX_PLAY_SERVICES]"), this.presenter.getErrorResourceList().get(1), DiagnosticStatus.DIAGNOSTICS_ERROR));
            diagnosticsView.updateDiagnosticItem(1, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
