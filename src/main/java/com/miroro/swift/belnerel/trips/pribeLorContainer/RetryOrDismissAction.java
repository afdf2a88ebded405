/*
 * RxJava Action that performs one of two ManifestReviewPresenter view updates, picked by kind: 0
 * hides loading (the doFinally step of scanMoreLoads) and 1 shows the scan field (its success
 * callback). The presenter is held as Object and cast on each run.
 */
package com.miroro.swift.belnerel.trips.pribeLorContainer;

import app.pribelor.presenter.LoadView;

import io.reactivex.functions.Action;

public final class RetryOrDismissAction implements Action {
    public final int kind;
    public final Object presenter;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoadView view = ((ManifestReviewPresenter) this.presenter).view;
                if (view != null) {
                    view.hideLoading();
                    return;
                }
                return;
            case 1:
                LoadView view2 = ((ManifestReviewPresenter) this.presenter).view;
                if (view2 != null) {
                    view2.showScanField();
                    return;
                }
                return;
            default:
                // Any other kind throws a NullPointerException when run.
                throw null;
        }
    }

    public RetryOrDismissAction(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
