/*
 * Marks a successful response whose JSON body reports errors as a failure by giving it status 418,
 * which is outside 2xx, so Retrofit treats it as an error response.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorStatusInterceptor implements Interceptor {
    // Turns a successful response whose body lists errors into a 418 response
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Response proceed = chain.proceed(request);
        if (proceed.isSuccessful()) {
            String body = app.util.AppUtilsKt.peekBodyString(proceed);
            // The check is case-sensitive text matching: "errors":[{...}] gives 418, while
            // "errors":[] or "errors":null pass. With a space, as in "errors": [], only the first
            // test matches, so the response becomes 418.
            if (kotlin.text.StringsKt.contains(body, "\"errors\":", false) && !kotlin.text.StringsKt.contains(body, "\"errors\":[]", false) && !kotlin.text.StringsKt.contains(body, "\"errors\":null", false)) {
                Response.Builder builder = new Response.Builder();
                builder.code(418);
                // The new response keeps the original body, request, protocol and message, and
                // replaces the code with 418.
                builder.body(proceed.body());
                builder.request(request);
                builder.protocol(proceed.protocol());
                builder.message(proceed.message());
                return builder.build();
            }
        }
        return proceed;
    }
}
