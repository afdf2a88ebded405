/*
 * Contract for driving one picking session. PickingManager requires start before setting trip data
 * or the auth token and before subscribing to observeEvents for the outcome.
 */
package app.picking;

import android.content.Context;

import io.reactivex.Single;

public interface PickingService {
    void start(Context context);

    void setTripInfo(String emailId, String orderId,
                     String userId, String phoneNo,
                     String customerPhoneNumber);

    Single<PickingEventType> observeEvents();

    void updateAuthToken(String authToken);
}
