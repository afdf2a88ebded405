package app.settings;

import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Pushes the already mapped device settings item into row 2. It does nothing when no view is
 * attached, and the item is dropped.
 */
public final class DeviceSettingsItemConsumer extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public DeviceSettingsItemConsumer(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        DiagnosticItem diagnosticItem = (DiagnosticItem) obj;
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            Intrinsics.d(diagnosticItem, "itemView");
            diagnosticsView.updateDiagnosticItem(2, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
