/*
 * When RxJava passes it the subscription's Disposable, it only calls showLoading on the
 * presenter's value before any result arrives.
 */
package app.belnerel.review;

public final class LoadingStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripPresenter this$0;

    public LoadingStartConsumer(TripPresenter tripPresenter) {
        this.this$0 = tripPresenter;
    }

    @Override
    public void accept(Object o) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) o;
        this.this$0.value.showLoading();
    }
}
