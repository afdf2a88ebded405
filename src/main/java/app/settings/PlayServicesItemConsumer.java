package app.settings;

import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Pushes the already mapped Play services item into row 1. It does nothing when no view is
 * attached, and the item is dropped.
 */
public final class PlayServicesItemConsumer extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public PlayServicesItemConsumer(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        DiagnosticItem diagnosticItem = (DiagnosticItem) obj;
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            Intrinsics.d(diagnosticItem, "itemView");
            diagnosticsView.updateDiagnosticItem(1, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
