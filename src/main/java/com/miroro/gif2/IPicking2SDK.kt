package com.miroro.gif2

import android.app.Application
import android.content.Context
import com.miroro.gif2.model.GIFPickingEvents
import com.miroro.gif2.model.GIFStartupData

/**
 * Lifecycle per the method docs: initialize before use, startPicking to begin a session, deInit
 * when the client is done.
 */
interface IPicking2SDK {
    /**
     * To be called when the sdk is to be used to start picking workflow.
     * @param application - Application class using this sdk.
     */
    fun initialize(application: Application, onSuccess: (Boolean) -> Unit, authKey: String? = null)

    /**
     * To be called when client is done with this sdk.
     */
    fun deInit()

    /**
     * This method is to be called to start the picking workflow
     * @param context
     * @param startupData - Holds the config of the picking session.
     * @param onEvent - callback for {@link GIFPickingEvents}
     */
    fun startPicking(context: Context, startupData: GIFStartupData, onEvent: (GIFPickingEvents) -> Unit)

    /**
     * Requires a non-null token, whereas the authKey passed to initialize may be omitted and
     * defaults to null.
     */
    fun updateAuthToken(authToken: String)
}
