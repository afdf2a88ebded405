/*
 * OkHttp interceptor that forwards each request, turns failures into typed exceptions and reports
 * timings to ApiMetricsAnalytics. A failed response other than 412 has its body parsed with Gson
 * into a ServiceErrorResponse. A parsed error is logged and tracked with its status code, and the
 * response is closed before a DefaultHttpException is thrown. An I/O failure becomes
 * DefaultNetworkException, a PerimeterXException passes through unchanged, and any other throwable
 * becomes ApiErrorException; each of these is tracked with status 0. All other responses are
 * returned, with an apiMetrics event sent unless the path contains an excluded endpoint.
 */
package app.service.error;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.ServiceErrorResponse;
import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;
import com.miroro.sparkdriver.rest.exceptions.DefaultNetworkException;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.ApiEndpointFilters;
import app.analytics.events.ApiMetricsAnalytics;
import app.analytics.events.BaseAnalyticsEvents;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorInterceptor implements Interceptor {
    public final ApiMetricsAnalytics analyticsManager;
    public final Gson gson;

    public NetworkErrorInterceptor(Gson gson, ApiMetricsAnalytics networkAnalyticsManager) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(networkAnalyticsManager, "networkAnalyticsManager");
        this.gson = gson;
        this.analyticsManager = networkAnalyticsManager;
    }

    /**
     * Milliseconds from the given epoch-millis timestamp to now, used for error timings when no
     * response timestamps exist.
     */
    public final long elapsedSince(long from) {
        return System.currentTimeMillis() - from;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            // This wall-clock start is used only if proceed fails. On success, sentRequestAtMillis
            // replaces it, so responseTime measures from send to receive.
            long requestMillis = System.currentTimeMillis();
            String url = request.url().toString();
            // Only the URL path is reported, so the host and query stay out of analytics. An
            // exception here skips the inner handlers and is rethrown unchanged by the outer
            // catch.
            String path = new URL(url).getPath();
            // Stays null if proceed throws, so the exceptions built in the catches can receive a
            // null response.
            Response response = null;
            boolean trackMetrics;
            ServiceErrorResponse errorResponse;
            long receivedResponseAtMillis;
            try {
                // proceed() may throw PerimeterXException without declaring it
                if (false) {
                    throw (PerimeterXException) null;
                }
                response = chain.proceed(request);
                boolean successful = response.isSuccessful();
                // Starts true, and only the excluded-endpoint check below can clear it.
                trackMetrics = true;
                // 412 responses are left to PerimeterX
                if (!successful && response.code() != 412) {
                    // A Gson parse failure here is caught by the Throwable handler and becomes
                    // ApiErrorException. An empty body parses to null, which sends the response
                    // down the success path.
                    String body = app.util.AppUtilsKt.peekBodyString(response);
                    errorResponse = gson.fromJson(body, ServiceErrorResponse.class);
                } else {
                    errorResponse = null;
                }
                // For example, a request sent at 1000 and received at 1250 gives a responseTime of
                // 250 ms.
                receivedResponseAtMillis = response.receivedResponseAtMillis();
                requestMillis = response.sentRequestAtMillis();
            } catch (IOException e) {
                app.util.AppUtilsKt.logError(InterceptorTags.tag, e, null);
                DefaultNetworkException networkException = new DefaultNetworkException(url, response, e);
                analyticsManager.trackApiError(e, path, elapsedSince(requestMillis), 0, request.header("WM_QOS.CORRELATION_ID"));
                throw networkException;
            } catch (PerimeterXException e) {
                analyticsManager.trackApiError(e, path, elapsedSince(requestMillis), 0, request.header("WM_QOS.CORRELATION_ID"));
                throw e;
            } catch (Throwable e) {
                ApiErrorException apiErrorException = new ApiErrorException(url, response, e);
                app.util.AppUtilsKt.logError(InterceptorTags.tag, e, null);
                analyticsManager.trackApiError(e, path, elapsedSince(requestMillis), 0, request.header("WM_QOS.CORRELATION_ID"));
                throw apiErrorException;
            }
            long responseTime = receivedResponseAtMillis - requestMillis;
            // A null errorResponse covers a successful response, a 412 and a body that parsed to
            // null, and each of these is returned to the caller.
            if (errorResponse == null) {
                BaseAnalyticsEvents analytics = analyticsManager;
                int code = response.code();
                String correlationId = request.header("WM_QOS.CORRELATION_ID");
                Intrinsics.checkNotNullParameter(path, "endpoint");
                // endpoints matching an excluded entry are not reported
                for (String excluded : ApiEndpointFilters.excludedEndpoints) {
                    if (kotlin.text.StringsKt.contains(path, excluded, false)) {
                        trackMetrics = false;
                        break;
                    }
                }
                if (trackMetrics) {
                    AnalyticsEvent event = analytics.buildEvent2("apiMetrics", "result");
                    event.params.put("endpoint", path);
                    event.params.put("responseTime", responseTime);
                    event.params.put("statusCode", code);
                    // Removing the key means the event carries no correlationId entry when the
                    // header is absent.
                    if (correlationId != null) {
                        event.params.put("correlationId", correlationId);
                    } else {
                        event.params.remove("correlationId");
                    }
                    Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.EVE\u2026LATION_ID, correlationId)");
                    analytics.sendEvent(event);
                }
                return response;
            }
            // Reached only for a parsed error body. The response is closed before the throw so
            // that its resources are released.
            app.util.AppUtilsKt.logInfo(InterceptorTags.tag, "Api error response: " + errorResponse);
            DefaultHttpException httpException = new DefaultHttpException(url, response, errorResponse);
            analyticsManager.trackApiError(httpException, path, responseTime, response.code(), request.header("WM_QOS.CORRELATION_ID"));
            response.close();
            throw httpException;
        } catch (Throwable thrown) {
            // Rethrows every throwable unchanged, letting checked exceptions escape the intercept
            // signature, which does not declare them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
