package app.feedback.cause;

import app.database.GsonContextDao;
import app.feedback.causes.factory.FeedbackCausesDependencies;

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
}
