package app.feedback.cause;

import app.database.GsonContextDao;

/**
 * Shares one data source between ClearFeedbackCausesAction writes and FeedbackCausesFetcher reads.
 */
public final class FeedbackCausesRepository {
    public final GsonContextDao dataSource;

    public FeedbackCausesRepository(GsonContextDao feedbackCausesDataSource) {
        dataSource = feedbackCausesDataSource;
    }
}
