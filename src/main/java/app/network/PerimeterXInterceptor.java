/*
 * Lets each request through and inspects the response; only a 412 whose body the PerimeterX SDK
 * classifies as a block is turned into an error. In that case it sends an analytics event with the
 * enforcement type, the body and the request path, then throws PerimeterXException so the caller
 * never receives the response. Every other response is returned unchanged.
 */
package app.network;

import com.perimeterx.msdk.PXManager;
import com.perimeterx.msdk.PXResponse;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import anivia.tracker.core.AnalyticsEvent;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.TripTracker;
import app.service.error.PerimeterXException;
import app.security.Empty;
import app.util.AppUtilsKt;

/**
 * An interceptor implementation that searches for any 412 responses that are also perimeterX.
 * If found, log an analytics event and throw the exception, halting the request chain.
 */
public final class PerimeterXInterceptor implements Interceptor {

  /**
   * Analytics sink for the block event that is sent just before throwing.
   */
  public final TripTracker perimeterXAnalyticsManager;

  public final Empty pxManagerWrapper;

  public PerimeterXInterceptor(TripTracker perimeterXAnalyticsManager, Empty pxManagerWrapper) {
    this.perimeterXAnalyticsManager = perimeterXAnalyticsManager;
    this.pxManagerWrapper = pxManagerWrapper;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    Response response = chain.proceed(request);

    if (!response.isSuccessful() && response.code() == 412) {
      // The body text is read once here and reused for classification, the event payload and the
      // exception.
      String bodyString = AppUtilsKt.peekBodyString(response);
      int responseCode = response.code();

      if (responseCode == 412) {
        PXResponse pxResponse = PXManager.checkError(bodyString);

        // A 412 whose body is not a PerimeterX block goes back to the caller as an ordinary failed
        // response.
        if (pxResponse.enforcement() == PXResponse.EnforcementType.NOT_PX_BLOCK) {
          return response;
        }
      }
      else {
        return response;
      }


      String url = request.url().toString();
      // Only the URL path goes into the event, so any query string is left out.
      String path = new URL(url).getPath();

      BaseAnalyticsEvents analytics = perimeterXAnalyticsManager;

      AnalyticsEvent event = analytics.buildEvent2("perimeterX", "perimeterXException");
      HashMap<String, Object> analyticsPayload = new HashMap<>(2);
      analyticsPayload.put("enforcement", PXManager.checkError(bodyString).enforcement().name());
      analyticsPayload.put("pxResponseBody", bodyString);
      event.putValue("pxResponse", analyticsPayload);

      event.putValue("endpoint", path);
      analytics.sendEvent(event);

      PXResponse pxResponse = PXManager.checkError(bodyString);

      // The exception carries the parsed PXResponse so that the caller can act on the enforcement
      // type.
      throw new PerimeterXException(pxResponse);
    } else {
      return response;
    }
  }
}
