/*
 * Provider that builds a new PickingManager on each get, taking the SDK, the session info and the
 * analytics tracker from their own providers. Nothing is cached here, so whether these parts are
 * shared between managers depends on those providers.
 */
package app.picking;

import com.miroro.gif.IPickingSDK;
import com.miroro.gif.model.UserSessionInfo;

import javax.inject.Provider;

import app.analytics.events.TripInfoTracker;

public final class PickingManagerFactory implements Provider {

    public final Provider<IPickingSDK> sdkProvider;
    public final Provider<UserSessionInfo> sessionProvider;
    public final Provider<TripInfoTracker> analyticsProvider;

    public PickingManagerFactory(Provider<IPickingSDK> sdkProvider,
                                 Provider<UserSessionInfo> sessionProvider,
                                 Provider<TripInfoTracker> analyticsProvider) {
        this.sdkProvider = sdkProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final PickingManager get() {
        final PickingManager pickingManager;

        IPickingSDK sdk = sdkProvider.get();
        UserSessionInfo session = sessionProvider.get();
        TripInfoTracker analyticsManager = analyticsProvider.get();
        pickingManager = new PickingManager(sdk, session, analyticsManager);
        return pickingManager;
    }
}
