/*
 * RxJava completion action that logs under the push service's tag once new-token handling
 * finishes.
 */
package com.miroro.sparkdriver.features.notification

import app.util.logInfo
import io.reactivex.functions.Action

object TokenRefreshAction : Action {
    override fun run() {
        logInfo(PushNotificationReceiverService.logTag,"onTokenRefresh get called")
    }
}
