/*
 * Ignores its argument and decides the push-notification row from presenter.isRunning. True gives
 * DIAGNOSTICS_COMPLETE with no message in slot 5. False gives DIAGNOSTICS_ERROR with the error
 * text at index 5. The flag is read at call time, so it must already hold its final value when
 * this handler runs.
 */
package app.settings;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PushNotificationResultHandler extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public PushNotificationResultHandler(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is never cast or checked, so any value, null included, reaches this branch.
        // A null view in either branch means nothing is shown.
        if (this.presenter.isRunning) {
            DiagnosticsView diagnosticsView = this.presenter.view;
            if (diagnosticsView != null) {
                DiagnosticItem diagnosticItem = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 5, "resourceList[INDEX_PUSH_NOTIFICATION_INFO]"), null, DiagnosticStatus.DIAGNOSTICS_COMPLETE));
                diagnosticsView.updateDiagnosticItem(5, diagnosticItem);
            }
        } else {
            DiagnosticsView diagnosticsView2 = this.presenter.view;
            if (diagnosticsView2 != null) {
                DiagnosticItem diagnosticItem2 = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 5, "resourceList[INDEX_PUSH_NOTIFICATION_INFO]"), this.presenter.getErrorResourceList().get(5), DiagnosticStatus.DIAGNOSTICS_ERROR));
                diagnosticsView2.updateDiagnosticItem(5, diagnosticItem2);
            }
        }
        return Unit.INSTANCE;
    }
}
