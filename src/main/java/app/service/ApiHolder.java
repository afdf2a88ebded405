package app.service;

import app.network.DriverApi;

import t1.m.c.k;

/**
 * Holds the DriverApi; the field is final, so it never changes after construction.
 */
public final class ApiHolder {
    public final DriverApi apiService;

    public ApiHolder(DriverApi driverApi) {
        k.e(driverApi, "apiService");
        this.apiService = driverApi;
    }
}
