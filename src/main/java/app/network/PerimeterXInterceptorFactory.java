/*
 * Supplies PerimeterXInterceptor instances for dependency injection. Each get() call reads both
 * providers and builds a new interceptor, so nothing is cached here.
 */
package app.network;

import javax.inject.Provider;

import app.analytics.events.TripTracker;
import app.security.Empty;

public final class PerimeterXInterceptorFactory implements Provider {

  public final Provider<TripTracker> perimeterXAnalyticsManagerProvider;

  public final Provider<Empty> pxManagerWrapperProvider;

  public PerimeterXInterceptorFactory(
          Provider<TripTracker> perimeterXAnalyticsManagerProvider,
          Provider<Empty> pxManagerWrapperProvider) {
    super();
    this.perimeterXAnalyticsManagerProvider = perimeterXAnalyticsManagerProvider;
    this.pxManagerWrapperProvider = pxManagerWrapperProvider;
  }

  @Override
  public Object get() {
    TripTracker perimeterXAnalyticsManager = perimeterXAnalyticsManagerProvider.get();
    Empty pxManagerWrapper = pxManagerWrapperProvider.get();
    return new PerimeterXInterceptor(perimeterXAnalyticsManager, pxManagerWrapper);
  }
}
