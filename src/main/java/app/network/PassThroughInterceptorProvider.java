/*
 * Injection provider that creates a new PassThroughInterceptor on every get call; InstanceHolder
 * keeps one shared provider, created when InstanceHolder is first accessed.
 */
package app.network;

import javax.inject.Provider;

public final class PassThroughInterceptorProvider implements Provider {

    public static final class InstanceHolder {
        public static final PassThroughInterceptorProvider instance = new PassThroughInterceptorProvider();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PassThroughInterceptor();
    }
}
