/*
 * Runs when LoadScanPresenter starts loading and receives a Disposable: it shows progress on the
 * presenter's value object, then clears the scan field.
 */
package app.pribelor.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * When loading starts: show progress, reset the scan field.
 */
public final class LoadingStartedConsumer<T> implements Consumer {
    public final LoadScanPresenter controller;

    public LoadingStartedConsumer(LoadScanPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException for anything but a Disposable.
        Disposable disposable = (Disposable) obj;
        this.controller.value.showProgress();
        this.controller.value.resetScanField();
    }
}
