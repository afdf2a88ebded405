package app.interceptor;

import app.network.PassThroughInterceptor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no reference to the interceptor it is built with, so it holds no state.
 */
public final class DomainInterceptorGuard {

    /**
     * The interceptor is only taken as a dependency; it is not stored.
     **/
    public DomainInterceptorGuard(PassThroughInterceptor domainInterceptor) {
        Intrinsics.checkNotNullParameter(domainInterceptor, "domainInterceptor");
    }
}
