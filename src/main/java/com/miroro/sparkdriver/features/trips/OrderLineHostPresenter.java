/*
 * An empty presenter typed to ReturnsView, so all of its behaviour comes from LifecyclePresenter.
 */
package com.miroro.sparkdriver.features.trips;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import app.trip.actions.ReturnsView;

public final class OrderLineHostPresenter extends LifecyclePresenter<ReturnsView> {}
