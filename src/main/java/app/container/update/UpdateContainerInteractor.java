/*
 * Bundles the API service, container analytics and update repository; the request mapper reads the
 * apiService and analytics fields directly to send the update and report it.
 */
package app.container.update;

import app.network.DriverApi;
import app.tote.container.UpdateContainerRepository;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final class UpdateContainerInteractor {
    public final DriverApi apiService;
    public final ContainerAnalytics analytics;
    public final UpdateContainerRepository updateContainerRepository;

    public UpdateContainerInteractor(DriverApi apiService, ContainerAnalytics analytics, UpdateContainerRepository updateContainerRepository) {
        // A null dependency throws here, and the fields are final and set after these checks, so
        // later reads never see null.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(updateContainerRepository, "updateContainerRepository");
        this.apiService = apiService;
        this.analytics = analytics;
        this.updateContainerRepository = updateContainerRepository;
    }
}
