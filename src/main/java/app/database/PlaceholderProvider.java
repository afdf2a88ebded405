/*
 * Provider that returns a new PlaceholderObject on every get call, with one shared provider kept
 * in InstanceHolder.
 */
package app.database;

import javax.inject.Provider;

public final class PlaceholderProvider implements Provider<Object> {
  @Override
  public Object get() {
    return new PlaceholderObject();
  }

  public static final class InstanceHolder {
    public static final PlaceholderProvider instance = new PlaceholderProvider();
  }
}
