/*
 * javax.inject Provider whose get() returns a new EvviVoModule2 on every call, while
 * InstanceHolder keeps one shared factory instance.
 */
package app.shopping.persistence;

import javax.inject.Provider;

public final class EvviVoModuleFactory implements Provider {

    public static final class InstanceHolder {
        public static final EvviVoModuleFactory INSTANCE = new EvviVoModuleFactory();
    }

    @Override
    public Object get() {
        return new EvviVoModule2();
    }
}
