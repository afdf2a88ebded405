/*
 * Holds the picking session in static fields and launches the picking screen. init turns the
 * UserSessionInfo into JSON with Gson and stores the Context. startPicking then stores the event
 * callback, turns the TripInfo into JSON, and starts an activity through an implicit intent, so
 * init must run first. The Companion getters expose that shared state, and notifySpark hands an
 * EventInfo back to the stored callback. Each getter that reads a field ends in `throw null`,
 * which raises a NullPointerException while the field is unset.
 */
package com.miroro.gif;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.miroro.gif.model.EventInfo;
import com.miroro.gif.model.TripInfo;
import com.miroro.gif.model.UserSessionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PickingSDK implements IPickingSDK {
    public static final Companion Companion = new Companion();
    /**
     * Callback stored by startPicking and invoked by notifySpark. It is static, so whichever
     * PickingSDK instance set it last wins.
     */
    private static Function1<? super EventInfo, Unit> notifySparkFn;
    private static IPickingSDK instance = null;
    /**
     * These public static fields are written by init, startPicking and updateAuthToken, and read
     * through the Companion getters. Every PickingSDK instance shares them.
     */
    public static Context appContext;
    public static String startUpDataString;
    public static String tripInfoString;
    public static String authToken;
    private static UserSessionInfo startUpData;
    private static TripInfo tripInfo;
    /**
     * The intent names no class, so it resolves only to an activity whose intent filter declares
     * this action.
     */
    private final String ACTION_OPEN_PICKING = "com.miroro.gif.OPENPICKING";


    /**
     * Returns the JSON written by setStartUpData, or throws a NullPointerException if init has not
     * run.
     */
    private String getStartUpData() {
        if (startUpDataString != null) {
            return startUpDataString;
        }
        throw null;
    }

    /**
     * Gson turns the object into JSON, and the result replaces startUpDataString. A null argument
     * serializes to the string "null".
     */
    private void setStartUpData(UserSessionInfo startUpData) {
        System.out.println("SeStartUpData");
        System.out.println(startUpData);
        Gson gson = new Gson();
        String json = gson.toJson(startUpData);
        startUpDataString=json;

    }

    /**
     * The object and its JSON are both kept; only the JSON is exposed through getTripInfo and the
     * Companion getter.
     */
    private void setTripInfo(TripInfo tripInfoObj) {
        tripInfo = tripInfoObj;
        Gson gson = new Gson();
        String json = gson.toJson(tripInfo);
        tripInfoString=json;
        System.out.println("tripInfoString");
        System.out.println(tripInfoString);
    }

    public String getTripInfo() {
        if (tripInfoString != null) {
            return tripInfoString;
        }
        throw null;
    }

    @Override
    public void init(Context context, UserSessionInfo pickingSessionInfo) {
        startUpData = pickingSessionInfo;
        setStartUpData(pickingSessionInfo);
        appContext = context;
    }

    @Override
    public void startPicking(TripInfo tripInfo, Function1<? super EventInfo, Unit> pickingCb) {
        notifySparkFn = pickingCb;
        setTripInfo(tripInfo);

        Intent openActWithActionIntent = new Intent(ACTION_OPEN_PICKING);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity, such as an application context.
        openActWithActionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (appContext != null) {
            appContext.startActivity(openActWithActionIntent);
        } else {
            throw new CommonException("Context can't be null.");
        }
    }

    /**
     * Static-style accessors over PickingSDK's shared fields; each getter throws a
     * NullPointerException instead of returning null.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the instance set through setInstance. If none is set, it returns a new
         * PickingSDK without storing it. All state is static, so each new one sees the same data.
         */
        public final IPickingSDK getInstance() {
            IPickingSDK tobeReturned = instance;
            if (tobeReturned == null) {
                tobeReturned = new PickingSDK();
            }

            return tobeReturned;
        }

        /**
         * Lets a caller swap in another IPickingSDK, which getInstance then returns.
         */
        public final void setInstance(IPickingSDK sdk) {
            instance = sdk;
        }

        public final String getStartUpDataString() {
            String startUpDataString = PickingSDK.startUpDataString;
            if (startUpDataString != null) {
                return startUpDataString;
            } else {
                throw null;
            }
        }

        public final void setStartUpDataString(String startUpDataString) {
            PickingSDK.startUpDataString = startUpDataString;
        }

        public final String getTripInfoString() {
            String tripInfoString = PickingSDK.tripInfoString;
            if (tripInfoString != null) {
                return tripInfoString;
            } else {
                throw null;
            }
        }

        public final void setTripInfoString(String tripInfoString) {
            PickingSDK.tripInfoString = tripInfoString;
        }

        public final String getAuthToken() {
            String authToken = PickingSDK.authToken;
            if (authToken != null) {
                return authToken;
            } else {
                throw null;
            }
        }

        public final void setAuthToken(String authToken) {
            PickingSDK.authToken = authToken;
        }

        public final Context getAppContext() {
            Context context = PickingSDK.appContext;
            if (context != null) {
                return context;
            } else {
                throw null;
            }
        }

        public final void setAppContext(Context context) {
            PickingSDK.appContext = context;
        }

        /**
         * Forwards the event to the callback from the latest startPicking call; before any call it
         * throws a NullPointerException.
         */
        public final void notifySpark(EventInfo cbObj) {
            if (notifySparkFn != null) {
                notifySparkFn.invoke(cbObj);
            } else {
                throw null;
            }
        }

    }

    public static final IPickingSDK getInstance() {
        return PickingSDK.Companion.getInstance();
    }

    public static void instance$annotations() {
    }

    public static final void notifySpark(EventInfo cbObj) {
        PickingSDK.Companion.notifySpark(cbObj);
    }

    @Override
    public void updateAuthToken(String authTokenRcvd) {
        authToken = authTokenRcvd;
    }

    public static final void setInstance(IPickingSDK sdk) {
        PickingSDK.Companion.setInstance(sdk);
    }
}
