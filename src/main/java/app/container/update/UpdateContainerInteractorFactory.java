/*
 * Builds a new UpdateContainerInteractor on each get call, pulling the API service, analytics and
 * repository from their providers at that time.
 */
package app.container.update;

import javax.inject.Provider;

import app.network.DriverApi;
import app.tote.container.UpdateContainerRepository;

public final class UpdateContainerInteractorFactory implements Provider {
    public final Provider<DriverApi> apiServiceProvider;
    public final Provider<ContainerAnalytics> analyticsProvider;
    public final Provider<UpdateContainerRepository> repositoryProvider;

    public UpdateContainerInteractorFactory(Provider<DriverApi> apiServiceProvider, Provider<ContainerAnalytics> analyticsProvider, Provider<UpdateContainerRepository> repositoryProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Dependencies are resolved here rather than in the constructor, so each interactor gets
        // whatever the providers return at creation time, in constructor order.
        DriverApi apiService = this.apiServiceProvider.get();
        ContainerAnalytics analytics = this.analyticsProvider.get();
        UpdateContainerRepository repository = this.repositoryProvider.get();
        return new UpdateContainerInteractor(apiService, analytics, repository);
    }
}
