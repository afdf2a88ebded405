/*
 * RxJava Action that, when run, asks LoadScanPresenter's value object to show the scan error; it
 * takes no input.
 */
package app.pribelor.presenter;

import io.reactivex.functions.Action;

public final class ScanCompleteAction implements Action {
    public final LoadScanPresenter controller;

    public ScanCompleteAction(LoadScanPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.value.showScanError();
    }
}
