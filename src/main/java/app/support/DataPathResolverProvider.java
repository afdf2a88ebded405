/*
 * Returns a new DataPathResolver on each get(); the nested holder keeps one shared provider,
 * created when the holder class is first initialized.
 */
package app.support;

import javax.inject.Provider;

/**
 * Provides DataPathResolver instances
 */
public final class DataPathResolverProvider implements Provider {

    @Override
    public Object get() {
        return new DataPathResolver();
    }

    public static final class InstanceHolder {
        public static final DataPathResolverProvider INSTANCE = new DataPathResolverProvider();
    }
}
