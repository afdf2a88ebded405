/*
 * Hosts the React Native picking mini app inside ElectrodeBaseActivity, using
 * PickingConfig.MINI_APP_NAME as its root component and the intent extras, plus the current token
 * and SDK version, as its props. onCreate registers two PickingApi event listeners and keeps their
 * ids, which finishFlow and onDestroy use to remove them. A picking-closed event is turned into a
 * GIFPickingEvents value and handed to the host through Picking2SDK.Companion.notifyClientApp,
 * while token expiry is announced by a broadcast.
 */
package com.miroro.gif2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altenia.api.impl.core.LaunchConfig;
import com.altenia.api.impl.navigation.ElectrodeBaseActivity;
import com.altenia.api.impl.navigation.NavigationLaunchConfig;
import com.norlevio.ern.api.PickingApi;
import com.norlevio.ern.model.PickingStatus;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.miroro.gif2.model.GIFErrorMessages;
import com.miroro.gif2.model.GIFPickingEvents;
import com.miroro.gif2.model.GIFPickingNotificationKeys;
import com.lanletra.electrode.reactnative.bridge.ElectrodeBridgeEventListener;
import com.lanletra.electrode.reactnative.bridge.None;

import java.util.UUID;

import org.json.JSONObject;

public final class PickingMiniAppActivity extends ElectrodeBaseActivity {
    /**
     * Ids returned when the listeners are added, kept so they can be removed again.
     */
    private UUID authTokenExpiredEventListener;
    private UUID pickingModuleClosedEventListener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            SplitCompat.installActivity(this);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Removes both listeners before the base class ends the flow, so no later event is forwarded
     * to the host through this activity; onDestroy removes them as well.
     */
    @Override public void finishFlow(JSONObject result) {
        PickingApi.events().removeAuthTokenExpiredEventListener(authTokenExpiredEventListener);
        PickingApi.events().removePickingModuleClosedEventListener(pickingModuleClosedEventListener);
        super.finishFlow(result);
    }

    /**
     * Uses a fade transition, and back presses on the root screen are handed to React Native to
     * handle.
     */
    @Override public NavigationLaunchConfig createNavigationLaunchConfig() {
        NavigationLaunchConfig config = super.createNavigationLaunchConfig();
        config.setNavigationTransition(LaunchConfig.TRANSITION.FADE);
        config.setRootBackPressHandledByRN(true);
        return config;
    }

    @Override public int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public String getRootComponentName() {
        return PickingConfig.MINI_APP_NAME;
    }

    /**
     * Adds the token and version to the extras Bundle at call time, so a token set by
     * updateAuthToken before this runs is included; with no extras it returns null and adds
     * nothing.
     */
    @Override
    public Bundle getProps() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            extras.putString(PickingConstants.AUTH_TOKEN, Picking2SDK.Companion.getAuthToken());
        }
        if(extras != null) {
            extras.putString(PickingConstants.SDK_VERSION, Picking2SDK.Companion.getSdkVersion());
        }
        return extras;
    }

    @Override
    public int mainLayout() {
        return R.layout.activity_picking_mini_app;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register picking module cancel or pick event listener
        registerPickingModuleClosedEventListener();
        // register auth expired
        registerAuthTokenExpiredEventListener();
    }

    @Override public void onDestroy() {
        PickingApi.events().removeAuthTokenExpiredEventListener(authTokenExpiredEventListener);
        PickingApi.events().removePickingModuleClosedEventListener(pickingModuleClosedEventListener);
        super.onDestroy();
    }

    /**
     * On token expiry it broadcasts an intent whose action comes from
     * GIFPickingNotificationKeys.AUTH_TOKEN_EXPIRED; FLAG_INCLUDE_STOPPED_PACKAGES lets receivers
     * in stopped apps get it too. The host can answer by calling updateAuthToken, which emits the
     * new token back to the mini app.
     */
    private final void registerAuthTokenExpiredEventListener() {
        authTokenExpiredEventListener = PickingApi.events()
                .addAuthTokenExpiredEventListener(new ElectrodeBridgeEventListener<None>() {
                    @Override public final void onEvent(None none) {

                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        intent.setAction(GIFPickingNotificationKeys.AUTH_TOKEN_EXPIRED.getAction());
                        sendBroadcast(intent);
                    }
                });
    }

    /**
     * Maps each picking-closed status to one GIFPickingEvents value. CONFIRM_CHECKOUT and
     * PICK_CANCEL map to shared singleton instances and ERROR is mapped by its message, while a
     * null status, an unknown event type, a null message or an unknown message all become
     * Error(GENERIC_SERVICE_ERROR).
     */
    private final void registerPickingModuleClosedEventListener() {
        pickingModuleClosedEventListener = PickingApi.events()
                .addPickingModuleClosedEventListener(new ElectrodeBridgeEventListener<PickingStatus>() {
                    @Override public final void onEvent(PickingStatus status) {
                        GIFPickingEvents tmp;
                        if (status != null) {
                            String eventType = status.getEventType();
                            switch (eventType) {
                                case PickingConstants.CONFIRM_CHECKOUT: {
                                    tmp = GIFPickingEvents.ConfirmCheckout.INSTANCE;
                                    break;
                                }
                                case PickingConstants.PICK_CANCEL: {
                                    tmp = GIFPickingEvents.PickCancel.INSTANCE;
                                    break;
                                }
                                case PickingConstants.ERROR: {
                                    String errorMessage = status.getMessage();
                                    if (errorMessage != null) {
                                        // For example, event type ERROR with message
                                        // ORDER_NOT_CSP_ELIGIBLE yields
                                        // Error(ORDER_NOT_CSP_ELIGIBLE), while a message TIMEOUT
                                        // falls to the default and yields
                                        // Error(GENERIC_SERVICE_ERROR).
                                        switch (errorMessage) {
                                            case PickingConstants.INVALID_AUTH_TOKEN: {
                                                tmp = new GIFPickingEvents.Error(GIFErrorMessages.INVALID_AUTH_TOKEN);
                                                break;
                                            }
                                            case PickingConstants.MISSING_AUTH_TOKEN: {
                                                tmp = new GIFPickingEvents.Error(GIFErrorMessages.MISSING_AUTH_TOKEN);
                                                break;
                                            }
                                            case PickingConstants.ORDER_NOT_CSP_ELIGIBLE: {
                                                tmp = new GIFPickingEvents.Error(GIFErrorMessages.ORDER_NOT_CSP_ELIGIBLE);
                                                break;
                                            }
                                            case PickingConstants.GENERIC_SERVICE_ERROR: {
                                                tmp = new GIFPickingEvents.Error(GIFErrorMessages.GENERIC_SERVICE_ERROR);
                                                break;
                                            }
                                            // A status can carry GIF_SDK_NOT_INITIALIZED as well,
                                            // so the host sees the same error whether it comes
                                            // from startPicking or from the mini app.
                                            case PickingConstants.GIF_SDK_NOT_INITIALIZED: {
                                                tmp = new GIFPickingEvents.Error(GIFErrorMessages.GIF_SDK_NOT_INITIALIZED);
                                                break;
                                            }
                                            default: {
                                                tmp = new GIFPickingEvents.Error(GIFErrorMessages.GENERIC_SERVICE_ERROR);
                                                break;
                                            }
                                        }
                                    } else {
                                        tmp = new GIFPickingEvents.Error(GIFErrorMessages.GENERIC_SERVICE_ERROR);
                                    }
                                    break;
                                }
                                default: {
                                    tmp = new GIFPickingEvents.Error(GIFErrorMessages.GENERIC_SERVICE_ERROR);
                                    break;
                                }
                            }
                        } else {
                            tmp = new GIFPickingEvents.Error(GIFErrorMessages.GENERIC_SERVICE_ERROR);
                        }
                        // Each branch above assigns tmp, so one event is sent per status, and it
                        // is dropped only when Picking2SDK holds no callback.
                        Picking2SDK.Companion.notifyClientApp(tmp);
                    }
                });
    }
}
