/*
 * Static entry point through which a host app sets up the React Native container and launches the
 * picking mini app. initialize performs the container setup once, under a lock, and registers a
 * readiness callback that reports success to the host and replays a launch that was requested too
 * early. startPicking stores the callback, context and startup data in static fields, then
 * launches PickingMiniAppActivity, reports an error, or marks a retry and calls initialize again.
 * The Companion exposes this static state to PickingMiniAppActivity, which reads the token and
 * version and forwards events through notifyClientApp.
 */
package com.miroro.gif2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altenia.api.impl.EnNavigationApiController;
import com.norlevio.ern.api.PickingApi;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.soloader.SoLoader;
import com.miroro.gif2.model.GIFErrorMessages;
import com.miroro.gif2.model.GIFPickingEvents;
import com.miroro.gif2.model.GIFStartupData;
import com.lanletra.electrode.reactnative.bridge.ElectrodeBridgePackage;
import com.lanletra.electrode.reactnative.bridge.helpers.Logger;

import java.io.IOException;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.ReactInstanceManager;
import q.k.s;
import q.u.a.m.e;
import q.v.a.d;
import q.w.b.a.c;

import y1.e.a.b;

public final class Picking2SDK implements IPicking2SDK {
    private static Application applicationInstance;
    private static Function1<? super Boolean, Unit> containerInitCb;
    private static Function1<? super GIFPickingEvents, Unit> pickingModuleClosedCb;
    private static Context rootContext;
    private static String authToken;
    private static String clientDynamicModuleName;
    private static String sdkVersion;
    private static GIFStartupData initialProps;
    // This is to specify if we should try launching GIF if initial trial failed. This can
    // happen when container initialization is still going on when launch API is called
    private static boolean tryLaunchingAgain = false;

    public static final Companion Companion = new Companion();

    @Override
    public void initialize(Application application, final Function1<? super Boolean, Unit> initCb,
                           String clientModuleName) {
        Picking2SDK.applicationInstance = application;
        Picking2SDK.containerInitCb = initCb;
        clientDynamicModuleName = clientModuleName;
        String packageName = application.getApplicationContext().getPackageName();
        // Setup runs only while c.a is false; otherwise the else branch at the end reports success
        // at once. For host package com.host.app and module name picking, PACKAGE_NAME becomes
        // com.host.app.picking, while a null or empty module name leaves com.host.app.
        if (!c.a) {
            // Use applet package name if module name is specified
            ReactApplicationContext.PACKAGE_NAME = (clientModuleName == null || clientModuleName.length() == 0) ?
                    packageName : packageName + "." + clientModuleName;

            c.a electrodeSettings = new c.a();
            electrodeSettings.a = false;
            // The lock on c.class and the c.c null check make this block run once, even if
            // initialize is called again or from another thread; later calls skip straight to
            // registering a readiness callback.
            synchronized (c.class) {
                if (c.c == null) {
                    c.d = electrodeSettings;
                    try {
                        SoLoader.init(application, 0);
                    } catch (IOException ioException) {
                        // SoLoader has to be initialised before React Native starts; a failure
                        // leaves initialize as an unchecked exception.
                        throw new RuntimeException(ioException);
                    }
                    // Assignment, not comparison: c.e takes electrodeSettings.a, which was set to
                    // false above, so the debug log level is not forced.
                    if (c.e = electrodeSettings.a) {
                        Logger.overrideLogLevel(Logger.LogLevel.DEBUG);
                    }
                    c.c = new c.b(application, null);
                    // register the react packages of the container
                    c.b.add(new MainReactPackage());
                    c.b.add(new ElectrodeBridgePackage());
                    c.b.add(new q.p.b.a());
                    c.b.add(new q.p.c.a());
                    c.b.add(new b());
                    c.b.add(new q.p.d.c());
                    c.b.add(new q.p.a.c());
                    c.b.add(new q.p.e.a());
                    c.b.add(new e());
                    c.b.add(new s());
                    c.b.add(new q.b.a.a());
                    c.b.add(new q.p.f.a());
                    c.b.add(new q.u.b.c());
                    c.b.add(new q.q.b());
                    c.b.add(new d());
                    c.b.add(new q.u.c.a());
                    c.b.add(new q.n.a.a());
                    c.b.add(new q.a.i.a.a());
                    c.b.add(new q.x.d());
                    c.b.removeAll(Collections.singleton(null));
                    c.a().j.i("Electrode Native Settings", new q.w.b.a.b(application));
                    ReactInstanceManager reactInstanceManager = c.a();
                    com.facebook.infer.annotation.Assertions.assertCondition(ReactInstanceManager.TAG, "ReactInstanceManager.createReactContextInBackground()");
                    // UiThreadUtil.assertOnUiThread fails unless initialize runs on the main
                    // thread, so callers must invoke it there; the s flag on the manager keeps k()
                    // from being called twice.
                    UiThreadUtil.assertOnUiThread();
                    if (!reactInstanceManager.s) {
                        reactInstanceManager.s = true;
                        reactInstanceManager.k();
                    }
                    EnNavigationApiController.register(null);
                    electrodeSettings.toString();
                }
            }
            // register for the readiness event
            c.d eventReadyCb = new c.d() {
                @Override
                public final void onReactNativeReady() {
                    initCb.invoke(true);
                    if(Companion.getTryLaunchingAgain()) {
                        Companion.setTryLaunchingAgain(false);
                        if(rootContext != null) {
                            GIFStartupData startupData = Companion.getInitialProps();
                            if(startupData != null) {
                                Function1<? super GIFPickingEvents, Unit> pickingCb = pickingModuleClosedCb;
                                if (pickingCb != null) {
                                    startPicking(rootContext, startupData, pickingCb);
                                }
                            }
                        }
                    }
                }
            };
            // When c.a is already true the callback runs at once; otherwise it is stored in c.f
            // instead of being called now.
            if (c.a) {
                eventReadyCb.onReactNativeReady();
            } else {
                c.f.add(eventReadyCb);
            }
        } else {
            // With c.a already true no setup and no readiness callback happen; the host simply
            // gets true, though the application and callback above are still stored.
            initCb.invoke(true);
        }
    }

    /**
     * Leaves tryLaunchingAgain, clientDynamicModuleName and sdkVersion untouched. Afterwards a
     * startPicking that finds c.a false reports GIF_SDK_NOT_INITIALIZED instead of rerunning
     * initialize, and notifyClientApp drops events.
     */
    @Override
    public void deInit() {
        pickingModuleClosedCb = null;
        containerInitCb = null;
        rootContext = null;
        authToken = null;
        initialProps = null;
        applicationInstance = null;
    }

    /**
     * Stores the token for later launches and emits it over the PickingApi events so a mini app
     * that is already running can pick up the new value.
     */
    @Override
    public void updateAuthToken(String token) {
        authToken = token;
        PickingApi.events().emitAuthTokenRefreshed(authToken);
    }

    /**
     * Stores its arguments before any check so the readiness callback can replay the launch with
     * them. c.c or c.a() missing gives GIF_SDK_NOT_INITIALIZED; c.a true with a token starts
     * PickingMiniAppActivity; c.a true without a token gives MISSING_AUTH_TOKEN; c.a false sets
     * tryLaunchingAgain and reruns initialize.
     */
    @Override
    public void startPicking(Context context, GIFStartupData startupData, Function1<? super GIFPickingEvents, Unit> pickingCb) {
        pickingModuleClosedCb = pickingCb;
        rootContext = context;
        initialProps = startupData;
        sdkVersion = "1.2.1";
        if((c.c != null) && (c.a() != null)) {
            if(c.a) {
                if(authToken != null) {
                    Intent activityIntent = new Intent(context, PickingMiniAppActivity.class);
                    // NEW_TASK is required because the context passed in need not be an Activity,
                    // and Android rejects startActivity from a non-Activity context without it.
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle startupBundle = startupData.toBundle();
                    activityIntent.putExtra(PickingConstants.STARTUP_DATA, startupBundle);
                    context.startActivity(activityIntent);
                } else {
                    Function1<? super GIFPickingEvents, Unit> cb = Picking2SDK.pickingModuleClosedCb;
                    if(cb != null) {
                        cb.invoke(new GIFPickingEvents.Error(GIFErrorMessages.MISSING_AUTH_TOKEN));
                    }
                }
            } else {
                tryLaunchingAgain = true;
                if (applicationInstance != null && containerInitCb != null) {
                    Application app = applicationInstance;
                    Function1<? super Boolean, Unit> initCb = containerInitCb;
                    // c.c is non-null here because of the outer check, so this initialize call
                    // skips setup and only registers another readiness callback, which replays the
                    // launch because tryLaunchingAgain is now set.
                    initialize(app, (Function1) initCb, clientDynamicModuleName);
                } else {
                    Function1<? super GIFPickingEvents, Unit> cb = Picking2SDK.pickingModuleClosedCb;
                    if(cb != null) {
                        cb.invoke(new GIFPickingEvents.Error(GIFErrorMessages.GIF_SDK_NOT_INITIALIZED));
                    }
                }
            }
        } else {
            Function1<? super GIFPickingEvents, Unit> cb = Picking2SDK.pickingModuleClosedCb;
            if(cb != null) {
                cb.invoke(new GIFPickingEvents.Error(GIFErrorMessages.GIF_SDK_NOT_INITIALIZED));
            }
        }
    }

    /**
     * Static accessors over Picking2SDK's fields, used by PickingMiniAppActivity to read the token
     * and SDK version and to forward events to the host.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Events are dropped silently when no callback is stored, for example after deInit.
         */
        public final void notifyClientApp(GIFPickingEvents cbObj) {
            Function1<? super GIFPickingEvents, Unit> cb = Picking2SDK.pickingModuleClosedCb;
            if(cb != null) {
                cb.invoke(cbObj);
            }
        }

        public final Application getApplicationInstance() {
            return Picking2SDK.applicationInstance;
        }

        public final void setApplicationInstance(Application context) {
            Picking2SDK.applicationInstance = context;
        }

        public final GIFStartupData getInitialProps() {
            return Picking2SDK.initialProps;
        }

        public final void setInitialProps(GIFStartupData initialProps) {
            Picking2SDK.initialProps = initialProps;
        }

        public final String getSdkVersion() {
            return Picking2SDK.sdkVersion;
        }

        public final void setSdkVersion(String version) {
            Picking2SDK.sdkVersion = version;
        }

        public final String getClientDynamicModuleName() {
            return Picking2SDK.clientDynamicModuleName;
        }

        public final void setClientDynamicModuleName(String clientModuleName) {
            clientDynamicModuleName = clientModuleName;
        }

        public final String getAuthToken() {
            return Picking2SDK.authToken;
        }

        public final void setAuthToken(String token) {
            Picking2SDK.authToken = token;
        }

        public final boolean getTryLaunchingAgain() {
            return Picking2SDK.tryLaunchingAgain;
        }

        public final void setTryLaunchingAgain(boolean tryLaunching) {
            Picking2SDK.tryLaunchingAgain = tryLaunching;
        }

    }
}
