/*
 * Supplies a new Utf8Old.Cache object on every get call through one shared stateless INSTANCE, so
 * each caller of the supplier gets its own cache.
 */
package app.cache;

import com.google.flatbuffers.Utf8Old;

import java.util.function.Supplier;

  public final class CacheSupplier implements Supplier {
            public static final CacheSupplier INSTANCE = new CacheSupplier();

            @Override
            public final Object get() {
               // Unused read of a static field.
               int ignored = Utf8Old.a_4;
               return new Utf8Old.Cache();
                            }
                        }
