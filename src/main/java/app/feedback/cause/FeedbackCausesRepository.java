package app.feedback.cause;

import app.database.GsonContextDao;
import app.feedback.causes.factory.FeedbackCausesDependencies;
import app.feedback.causes.factory.FeedbackCausesExtractor;
import com.miroro.sparkdriver.data.model.feedback.FeedbackCause;

import java.util.List;

import io.reactivex.Single;

/**
 * Shares one data source between ClearFeedbackCausesAction writes and FeedbackCausesFetcher reads.
 */
public final class FeedbackCausesRepository {
    public final GsonContextDao dataSource;

    public FeedbackCausesRepository(GsonContextDao feedbackCausesDataSource) {
        dataSource = feedbackCausesDataSource;
    }

    /**
     * The remote side that FeedbackPresenter posts a feedback through.
     */
    public FeedbackCausesDependencies feedbackDependencies;

    public FeedbackCausesRepository(GsonContextDao feedbackCausesDataSource, FeedbackCausesDependencies feedbackDependencies) {
        this(feedbackCausesDataSource);
        this.feedbackDependencies = feedbackDependencies;
    }

    /**
     * Fetches the driver's feedback causes and stores them in place of the old ones; on a failure
     * the stored causes stay.
     */
    @SuppressWarnings("unchecked")
    public final void refresh() {
        Single<List<FeedbackCause>> causes = feedbackDependencies.apiService.getDriverFeedbackCauses().map(FeedbackCausesExtractor.INSTANCE);
        app.util.AppUtilsKt.applySchedulersSingle(causes.flatMap(fetched -> Single.create(new FeedbackCauseStore<>(this, fetched))))
                .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), error -> app.util.AppUtilsKt.logError("Database", error, "Error on refreshing feedback causes"));
    }
}
