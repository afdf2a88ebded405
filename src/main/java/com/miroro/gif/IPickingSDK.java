/*
 * Contract for the picking entry point: store a session and a Context, start picking for a trip
 * while receiving EventInfo callbacks, and replace the auth token.
 */
package com.miroro.gif;

import android.content.Context;

import com.miroro.gif.model.EventInfo;
import com.miroro.gif.model.TripInfo;
import com.miroro.gif.model.UserSessionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IPickingSDK {
    void init(Context context, UserSessionInfo pickingSessionInfo);

    void startPicking(
            TripInfo tripInformation,
            Function1<? super EventInfo, Unit> pickingCb);

    void updateAuthToken(String authTokenRcvd);
}
