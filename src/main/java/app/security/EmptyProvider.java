/*
 * Provider returning a fresh Empty on each get call, while InstanceHolder keeps one shared
 * provider.
 */
package app.security;

import javax.inject.Provider;

public final class EmptyProvider implements Provider {

    @Override
    public Object get(){
        return new Empty();
    }

    public static final class InstanceHolder {
        public static final EmptyProvider INSTANCE = new EmptyProvider();
    }

}
