/*
 * Wraps the picking SDK behind PickingService and reports each step to analytics. start creates an
 * empty TripInfo and initializes the SDK, and setTripInfo fills that trip. observeEvents returns a
 * lazy Single whose subscription checks the trip, starts picking and completes with the first
 * event, while updateAuthToken passes a token through. setTripInfo, updateAuthToken and each
 * subscription first require start to have run; otherwise an analytics error is sent and
 * PickingWrapperNotInitializedException is thrown.
 */
package app.picking;

import android.content.Context;

import com.miroro.gif.IPickingSDK;
import com.miroro.gif.model.TripInfo;
import com.miroro.gif.model.UserSessionInfo;
import com.miroro.sparkdriver.thirdparty.PickingWrapperNotInitializedException;

import java.util.LinkedHashMap;
import java.util.Map;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.TripInfoTracker;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PickingManager implements PickingService {

    public final IPickingSDK sdk;
    public final UserSessionInfo sessionInfo;
    public final TripInfoTracker analyticsManager;
    /**
     * Null until start runs, and its presence is what ensureInitialized checks. start replaces it
     * with a fresh, empty trip on every call.
     */
    public TripInfo tripInfo;

    public PickingManager(IPickingSDK pickingSDK,
                          UserSessionInfo userSessionInfo,
                          TripInfoTracker pickingAnalyticsManager) {
        Intrinsics.checkNotNullParameter(pickingSDK, "pickingSDK");
        Intrinsics.checkNotNullParameter(userSessionInfo, "userSessionInfo");
        Intrinsics.checkNotNullParameter(pickingAnalyticsManager, "pickingAnalyticsManager");
        this.sdk = pickingSDK;
        this.sessionInfo = userSessionInfo;
        this.analyticsManager = pickingAnalyticsManager;
    }

    @Override
    public void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        tripInfo = new TripInfo();
        if (sessionInfo.getCountryCode() != null) {
            sdk.init(context, sessionInfo);
            BaseAnalyticsEvents tracker = analyticsManager;
            UserSessionInfo info = sessionInfo;
            AnalyticsEvent event = tracker.buildEvent2("pickingSdk", "actionDataPassedToGIF");
            Map<String, String> map = new LinkedHashMap<>();
            // getEnvironment is used without a null check, so a session with a country code must
            // also carry an environment.
            map.put("countryCode", info.getCountryCode().name());
            map.put("environment", info.getEnvironment().name());
            event.putValue("userSessionInfo", map);
            Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.PIC\u2026InfoMap(userSessionInfo))");
            tracker.sendEvent(event);
        }
    }


    @Override
    public void setTripInfo(String emailId,
                            String orderId,
                            String userId,
                            String phoneNo,
                            String customerPhoneNumber) {
        Intrinsics.checkNotNullParameter(emailId, "emailId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
        Intrinsics.checkNotNullParameter(customerPhoneNumber, "customerPhoneNumber");
        // Throws before touching the trip when start has not run.
        ensureInitialized();
        // Only these five values are written; other TripInfo fields keep what start left in them.
        TripInfo trip = tripInfo;
        if (trip != null) {
            trip.setUserName(emailId);
            trip.setCustomerOrderNbr(orderId);
            trip.setUserId(userId);
            trip.setShopperPhoneNbr(phoneNo);
            trip.setCustomerPhoneNbr(customerPhoneNumber);
        }
    }

    @Override
    public Single<PickingEventType> observeEvents() {
        // Nothing runs until subscription, and each subscriber starts picking again through its
        // own TripStartEmitter call.
        Single<PickingEventType> create = new io.reactivex.internal.operators.single.SingleCreate<>(new TripStartEmitter<>(this));
        Intrinsics.checkNotNullExpressionValue(create, "Single.create { emitter \u2026        }\n        }\n    }");
        return create;
    }

    /**
     * Used both by the public methods and by TripStartEmitter. The analytics event is skipped when
     * the exception has no message, but the exception is still thrown.
     */
    public final void ensureInitialized() {
        if (tripInfo == null) {
            RuntimeException e = new PickingWrapperNotInitializedException();
            String message = e.getMessage();
            if (message != null) {
                BaseAnalyticsEvents tracker = analyticsManager;
                AnalyticsEvent event = tracker.buildEvent2("pickingSdk", "error");
                event.params.put("errorMessage", message);
                Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.PIC\u2026OR_MESSAGE, errorMessage)");
                tracker.sendEvent(event);
            }
            throw e;
        }
    }

    @Override
    public void updateAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        ensureInitialized();
        sdk.updateAuthToken(authToken);
        BaseAnalyticsEvents tracker = analyticsManager;
        AnalyticsEvent event = tracker.buildEvent2("pickingSdk", "actionDataPassedToGIF");
        // the token is a credential, so only a placeholder is reported
        event.params.put("authToken", "[REDACTED]");
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.PIC\u2026ys.AUTH_TOKEN, authToken)");
        tracker.sendEvent(event);
    }
}
