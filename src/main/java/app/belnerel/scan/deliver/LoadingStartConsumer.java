/*
 * Consumer that receives a Disposable and asks the presenter's view, if one is attached, to show
 * progress.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import io.reactivex.functions.Consumer;

public final class LoadingStartConsumer<T> implements Consumer {
    public final ScanDeliverPresenter presenter;

    public LoadingStartConsumer(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        // The argument must be an RxJava Disposable, or this cast throws ClassCastException. Only
        // the cast happens; the value itself is not used afterwards.
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) o;
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.showProgress();
        }
    }
}
