/*
 * Receives a Disposable, which it ignores, and shows the presenter's progress indicator if the
 * presenter currently has a view. HideLoadingAction does the opposite and hides that same
 * indicator.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.features.partners.tasks.PartnerTasksPresenter;

import app.home.ProgressView;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * Callback for showing progress
 */
public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {

    public final PartnerTasksPresenter presenter;

    public ShowLoadingConsumer(PartnerTasksPresenter partnerTasksPresenter) {
        this.presenter = partnerTasksPresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        ProgressView progressView = this.presenter.view;
        if (progressView != null) {
            progressView.showProgress();
        }
    }
}
