/*
 * Provides an UpdateContainerWorkerFactory on each get call, handing it the interactor provider
 * itself so the interactor is resolved only when a worker is created.
 */
package app.container.update;

import javax.inject.Provider;

public final class UpdateContainerWorkerFactoryProvider implements Provider {
    public final Provider<UpdateContainerInteractor> interactorProvider;

    public UpdateContainerWorkerFactoryProvider(Provider<UpdateContainerInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public Object get() {
        Provider<UpdateContainerInteractor> interactorProvider = this.interactorProvider;
        return new UpdateContainerWorkerFactory(interactorProvider);
    }
}
