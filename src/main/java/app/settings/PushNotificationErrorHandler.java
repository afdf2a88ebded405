/*
 * Handles failure of the test push notification. It first logs the error's localized message under
 * the presenter's tag. It then shows a DIAGNOSTICS_ERROR row in slot 5, using the fixed error text
 * at index 5 rather than the Throwable's message.
 */
package app.settings;

import app.util.AppUtilsKt;
import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushNotificationErrorHandler extends Lambda implements Function1 {
    public final NotificationDiagnosticsPresenter presenter;

    public PushNotificationErrorHandler(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        super(1);
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        // The log call comes before the view check, so it runs even when the view is null. A null
        // localized message is appended as the text "null".
        AppUtilsKt.logInfo(AppUtilsKt.getTagName(this.presenter), Helpers.createBuilderFrom("triggerNotification Failed with: ").append(error.getLocalizedMessage()).toString());
        DiagnosticsView diagnosticsView = this.presenter.view;
        if (diagnosticsView != null) {
            DiagnosticItem diagnosticItem = new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 5, "resourceList[INDEX_PUSH_NOTIFICATION_INFO]"), this.presenter.getErrorResourceList().get(5), DiagnosticStatus.DIAGNOSTICS_ERROR));
            diagnosticsView.updateDiagnosticItem(5, diagnosticItem);
        }
        return Unit.INSTANCE;
    }
}
