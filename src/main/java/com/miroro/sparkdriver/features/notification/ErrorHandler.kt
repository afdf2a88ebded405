/*
 * Logs RxJava errors under the push service's log tag; it is the error consumer for token
 * registration.
 */
package com.miroro.sparkdriver.features.notification

import app.util.logError
import io.reactivex.functions.Consumer

object ErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        logError(PushNotificationReceiverService.logTag, t, null)
    }
}
