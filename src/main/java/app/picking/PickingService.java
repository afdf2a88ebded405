package app.picking;

import android.content.Context;

import r1.b.s;

/**
 * In PickingManager, start must run before the other three methods, or they throw.
 */
public interface PickingService {
    void start(Context context);

    void setTripInfo(String emailId, String orderId,
                     String userId, String phoneNo,
                     String customerPhoneNumber);

    s<PickingEventType> observeEvents();

    void updateAuthToken(String authToken);
}
