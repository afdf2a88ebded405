/*
 * Holds a log tag equal to NetworkErrorInterceptor's simple class name, set once when the class
 * loads.
 */
package app.service.error;

import kotlin.jvm.internal.Intrinsics;

public final class InterceptorTags {
    public static final String tag;

    static {
        String simpleName = NetworkErrorInterceptor.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "NetworkErrorHandlerInter…or::class.java.simpleName");
        tag = simpleName;
    }
}
