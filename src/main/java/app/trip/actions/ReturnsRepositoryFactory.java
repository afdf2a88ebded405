/*
 * Provider that builds a new ReturnsRepositoryHolder on each get call, resolving the data source
 * from its provider only at that moment.
 */
package app.trip.actions;

import javax.inject.Provider;

import app.database.ReturnsDataSource;

public final class ReturnsRepositoryFactory implements Provider {
    public final Provider<ReturnsDataSource> provider;

    public ReturnsRepositoryFactory(Provider<ReturnsDataSource> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        ReturnsDataSource returnsDataSource = provider.get();
        return new ReturnsRepositoryHolder(returnsDataSource);
    }
}
