package app.settings;

import app.ui.helpers.Helpers;

import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;

import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Updates the token-info row at index 3 after token validation. The index must match that row's
 * position in the diagnostics list.
 */
public final class OnTokenValidated extends Lambda implements Function1<Boolean, Unit> {

    public final NotificationDiagnosticsPresenter presenter;

    public OnTokenValidated(NotificationDiagnosticsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Boolean isValid) {
        Intrinsics.d(isValid, "isValid");
        // A null Boolean fails at this unboxing. Both outcomes replace row 3 with a null
        // errorDetail, which empties the sub-label. Only the label source and the status differ.
        if (isValid) {
            DiagnosticsView view = presenter.view;
            if (view != null) {
                String label = (String) Helpers.getResourceItem(presenter, 3, "resourceList[INDEX_TOKEN_INFO]");
                DiagnosticStatus status = DiagnosticStatus.DIAGNOSTICS_COMPLETE;
                DiagnosticDetail diagnosticDetail = new DiagnosticDetail(label, null, status);
                DiagnosticItem diagnosticItem = new DiagnosticItem(diagnosticDetail);
                view.updateDiagnosticItem(3, diagnosticItem);
            }
        } else {
            DiagnosticsView view = presenter.view;
            if (view != null) {
                Object label = NotificationDiagnosticsPresenter.getErrorResourceList(presenter).get(3);
                Intrinsics.d(label, "errorResourceList[INDEX_TOKEN_INFO]");
                DiagnosticStatus status = DiagnosticStatus.DIAGNOSTICS_ERROR;
                DiagnosticDetail diagnosticDetail = new DiagnosticDetail(((String) label), null, status);
                DiagnosticItem diagnosticItem = new DiagnosticItem(diagnosticDetail);
                view.updateDiagnosticItem(3, diagnosticItem);
            }
        }
        return Unit.a;
    }
}
