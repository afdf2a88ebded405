/*
 * Holds the returns data source, rejecting null at construction; DeleteReturnsRunnable reads it to
 * clear the returns table.
 */
package app.trip.actions;

import app.database.ReturnsDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsRepositoryHolder {
    public final ReturnsDataSource returnsDataSource;

    public ReturnsRepositoryHolder(ReturnsDataSource returnsDataSource) {
        Intrinsics.checkNotNullParameter(returnsDataSource, "returnsDataSource");
        this.returnsDataSource = returnsDataSource;
    }
}
