/*
 * Provider that builds a new CacheConfig on every get call, pulling context, value and key from
 * its three providers in that order. Nothing is cached, so repeated calls give distinct instances.
 * A null context or key from a provider throws in the CacheConfig constructor.
 */
package app.config;

import android.content.Context;

import javax.inject.Provider;

public final class CacheConfigFactory implements Provider {

  public final Provider<Context> contextProvider;
  public final Provider<Object> valueProvider;
  public final Provider<String> keyProvider;

  public CacheConfigFactory(
          Provider<Context> contextProvider, Provider<Object> valueProvider, Provider<String> keyProvider) {
    this.contextProvider = contextProvider;
    this.valueProvider = valueProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public Object get() {
    CacheConfig created = new CacheConfig(
            contextProvider.get(),
            valueProvider.get(),
            keyProvider.get());
    return created;
  }
}
