/*
 * Delivers an already built DiagnosticItem to slot 0 of the presenter's view. When the view is
 * null, the item is dropped and Unit is still returned.
 */
package app.settings;

import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SparkSettingsItemConsumer extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public SparkSettingsItemConsumer(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        DiagnosticItem diagnosticItem = (DiagnosticItem) obj;
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            // This null check sits inside the view branch, so a null item only throws when a view
            // is present to receive it.
            Intrinsics.checkNotNullExpressionValue(diagnosticItem, "itemView");
            diagnosticsView.updateDiagnosticItem(0, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
