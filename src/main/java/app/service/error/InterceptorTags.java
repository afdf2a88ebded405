package app.service.error;

import t1.m.c.k;

/**
 * Log tag for the interceptor: its class's simple name.
 */
public final class InterceptorTags {
    public static final String tag;

    static {
        String simpleName = NetworkErrorInterceptor.class.getSimpleName();
        k.d(simpleName, "NetworkErrorHandlerInter…or::class.java.simpleName");
        tag = simpleName;
    }
}
