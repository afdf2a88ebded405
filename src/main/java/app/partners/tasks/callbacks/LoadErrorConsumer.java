/*
 * Logs a Throwable delivered to this Rx error callback under a tag derived from the presenter,
 * with null as the last logError argument. The user is not notified.
 */
package app.partners.tasks.callbacks;

import com.miroro.sparkdriver.features.partners.tasks.PartnerTasksPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

/**
 * Callback to log an error
 */
public final class LoadErrorConsumer<T> implements Consumer<Throwable> {
    public final PartnerTasksPresenter presenter;

    public LoadErrorConsumer(PartnerTasksPresenter partnerTasksPresenter) {
        this.presenter = partnerTasksPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
