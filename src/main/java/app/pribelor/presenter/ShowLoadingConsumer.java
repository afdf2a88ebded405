/*
 * Subscribe-time callback that shows progress through the view held in the LoadScanPresenter's
 * value field.
 */
package app.pribelor.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ShowLoadingConsumer<T> implements Consumer {

    public final LoadScanPresenter fragment;

    public ShowLoadingConsumer(LoadScanPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object it) {
        Disposable d = (Disposable) it;
        // There is no null check here, so value must be set before the stream is subscribed.
        fragment.value.showProgress();

    }
}
