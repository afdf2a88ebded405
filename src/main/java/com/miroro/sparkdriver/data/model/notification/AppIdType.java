/*
 * Names the application an app-id value in a device registration stands for.
 */
package com.miroro.sparkdriver.data.model.notification;

public enum AppIdType {
    PROMISE
}
