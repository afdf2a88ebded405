/*
 * Shows a failed token lookup as a DIAGNOSTICS_ERROR row in slot 3. Unlike the other error
 * handlers, its message comes from the Throwable's localized message rather than the error
 * resource list. That message can therefore be null when the exception carries none.
 */
package app.settings;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenInfoErrorHandler extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public TokenInfoErrorHandler(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        // A null error throws here, before the view is read.
        Intrinsics.checkNotNullParameter(error, "error");
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            DiagnosticItem diagnosticItem = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 3, "resourceList[INDEX_TOKEN_INFO]"), error.getLocalizedMessage(), DiagnosticStatus.DIAGNOSTICS_ERROR));
            diagnosticsView.updateDiagnosticItem(3, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
