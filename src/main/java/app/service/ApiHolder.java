/*
 * Wraps a single DriverApi reference, rejecting null at construction and exposing it as an
 * immutable public field.
 */
package app.service;

import app.network.DriverApi;

import kotlin.jvm.internal.Intrinsics;

public final class ApiHolder {
    public final DriverApi apiService;

    public ApiHolder(DriverApi driverApi) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        this.apiService = driverApi;
    }
}
