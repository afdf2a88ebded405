/*
 * Provider whose get invokes the wrapped provider and discards its result, then throws if module
 * is null, else returns null. The wrapped provider runs even when module is null.
 */
package app.config;

import java.util.Objects;

import javax.inject.Provider;

public final class NullableModuleProvider implements Provider {

    public final BaseModule module;
    public final Provider<Object> provider;

    public NullableModuleProvider(BaseModule module, Provider<Object> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        BaseModule module = this.module;
        provider.get();
        Objects.requireNonNull(module);
        return null;
    }
}
