package q.d.a.r.pool;

import android.util.Log;

import app.ui.helpers.Helpers;

public final class FactoryPools {
  public static final Resetter<Object> noOpResetter =
    new Resetter<Object>() {
      @Override
      public void reset(Object object) {}
    };

  /**
   * Returns a pool that will create new instances using the given factory if necessary.
   *
   * @param size The size passed to the underlying pool.
   * @param factory The factory to use to create new instances.
   * @param <T> The type of object that will be stored in the pool.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int size, Factory<T> factory) {
    // The cast is unchecked but harmless, because the shared no-op resetter never touches its
    // argument. Every pooled Poolable must return a Releasable.DebugReleasable, since the pool
    // casts to it.
    return new ResettingPool<>(new androidx.core.util.Pools.SimplePool<T>(size), factory, (Resetter<T>) noOpResetter);
  }

  /**
   * Pool that marks {@link Poolable} instances as acquired or released and resets instances
   * with its {@link Resetter} before handing them back to the delegate pool.
   */
  public static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {
    public final androidx.core.util.Pools.Pool<T> delegate;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public ResettingPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.delegate = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    // Releases the instance back to the delegate pool.
    @Override
    public boolean release(T instance) {
      // The flag is set before the reset and the hand-back, so a later release() on the same
      // object throws until it is acquired again.
      if (instance instanceof Poolable) {
        ((Releasable.DebugReleasable) ((Poolable) instance).getReleasable()).released = true;
      }
      resetter.reset(instance);
      return delegate.release(instance);
    }

    // Acquires an instance, creating a new one when the delegate pool is empty.
    @Override
    public T acquire() {
      T result = delegate.acquire();
      if (result == null) {
        result = factory.create();
        // The message is only built when verbose logging is enabled for this tag.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Helpers.createBuilderFrom("Created new ").append(result.getClass()).toString();
        }
      }
      // Pooled and newly created instances are both marked as not released.
      if (result instanceof Poolable) {
        ((Releasable.DebugReleasable) ((Poolable) result).getReleasable()).released = false;
      }
      return result;
    }
  }

  /**
   * Suppliers of {@link Poolable} objects must provide a concrete implementation of a {@link
   * Releasable} for the object.
   */
  public interface Poolable {
    Releasable getReleasable();
  }

  /**
   * An interface that can be used to reset objects before they are reused.
   *
   * @param <T> The type of the object that will be reset.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * An interface for supplying new instances of objects of a given type.
   *
   * @param <T> The type of the new instance.
   */
  public interface Factory<T> {
    /** Create a new instance. */
    T create();
  }
}
