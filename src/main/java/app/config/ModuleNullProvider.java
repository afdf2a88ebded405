/*
 * Provider whose get throws NullPointerException when module is null and otherwise always returns
 * null.
 */
package app.config;

import java.util.Objects;

import javax.inject.Provider;

public final class ModuleNullProvider implements Provider {

    public final BaseModule module;

    public ModuleNullProvider(BaseModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return null;
    }
}
