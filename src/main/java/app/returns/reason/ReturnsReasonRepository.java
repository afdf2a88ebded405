/*
 * Wraps the returns-reason data source, which must not be null, so the loaders and deleter in this
 * package can reach it through the public dataSource field.
 */
package app.returns.reason;

import app.database.ReturnsReasonDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsReasonRepository {
    public final ReturnsReasonDataSource dataSource;

    public ReturnsReasonRepository(ReturnsReasonDataSource returnsReasonDataSource) {
        Intrinsics.checkNotNullParameter(returnsReasonDataSource, "returnsReasonDataSource");
        this.dataSource = returnsReasonDataSource;
    }
}
