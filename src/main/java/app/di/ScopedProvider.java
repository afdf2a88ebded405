package app.di;

import java.util.Objects;

import javax.inject.Provider;

/** A {@link Provider} implementation which calls through to the specified delegate provider once,
 * memorizing the result it returns and using that for all subsequent requests. */
public final class ScopedProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> delegate;
  public volatile Object cachedValue = UNINITIALIZED;

  public ScopedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Objects.requireNonNull(delegate);
    // An existing ScopedProvider is returned as is, since wrapping it again would add nothing.
    return delegate instanceof ScopedProvider
        ? (Provider<T>) delegate
        : new ScopedProvider<>(delegate);
  }

  @SuppressWarnings("unchecked") // cachedValue will always be of type T
  @Override public T get() {
    // The volatile field is read once outside the lock and again inside it, so the delegate runs
    // at most once.
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A recursive get() on the same thread may re-enter the lock and store a value first; a
          // different result then throws.
          checkRecursion(cachedValue, result);
          cachedValue = result;
          // Once cachedValue is set, later calls never reach the delegate, so dropping it lets it
          // be collected.
          delegate = null; // release the allocated provider
        }
      }
    }
    return (T) result;
  }

  public static Object checkRecursion(Object cachedValue, Object result) {
    boolean alreadyInitialized = cachedValue != UNINITIALIZED;
    if (alreadyInitialized && cachedValue != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + cachedValue
              + " & "
              + result
              + ". This is likely due to a circular dependency.");
    }
    return result;
  }
}
