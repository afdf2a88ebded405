package app.returns.reason;

import app.database.ReturnsReasonDataSource;

import t1.m.c.k;

/**
 * Only holds the data source; the loaders and deleter read it directly.
 */
public final class ReturnsReasonRepository {
    public final ReturnsReasonDataSource dataSource;

    public ReturnsReasonRepository(ReturnsReasonDataSource returnsReasonDataSource) {
        k.e(returnsReasonDataSource, "returnsReasonDataSource");
        this.dataSource = returnsReasonDataSource;
    }
}
