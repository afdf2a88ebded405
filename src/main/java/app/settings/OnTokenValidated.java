/*
 * Handles the result of a token check by replacing diagnostic row 3 of the presenter's view. A
 * valid token gives a COMPLETE row with the normal label, and an invalid one gives an ERROR row
 * with the error label. Nothing happens when no view is attached.
 */
package app.settings;

import app.ui.helpers.Helpers;

import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnTokenValidated extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final NotificationDiagnosticsPresenter presenter;

    public OnTokenValidated(NotificationDiagnosticsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Boolean isValid) {
        // A null result fails here with an exception naming isValid, before the unboxing below.
        Intrinsics.checkNotNullExpressionValue(isValid, "isValid");
        if (isValid) {
            DiagnosticsView view = presenter.view;
            if (view != null) {
                // Index 3 is used both as the resource index and as the row position, so the
                // resource lists and the row order must agree. Neither branch sets any error text.
                String label = (String) Helpers.getResourceItem(presenter, 3, "resourceList[INDEX_TOKEN_INFO]");
                view.updateDiagnosticItem(3, new DiagnosticItem(new DiagnosticDetail(label, null, DiagnosticStatus.DIAGNOSTICS_COMPLETE)));
            }
        } else {
            DiagnosticsView view = presenter.view;
            if (view != null) {
                Object label = presenter.getErrorResourceList().get(3);
                Intrinsics.checkNotNullExpressionValue(label, "errorResourceList[INDEX_TOKEN_INFO]");
                view.updateDiagnosticItem(3, new DiagnosticItem(new DiagnosticDetail(((String) label), null, DiagnosticStatus.DIAGNOSTICS_ERROR)));
            }
        }
        return Unit.INSTANCE;
    }
}
