/*
 * Holds the details dependencies for a notification details screen; NotificationDetailsActivity
 * reaches into interactor.repository to build the message request and registers it through this
 * presenter.
 */
package com.miroro.sparkdriver.features.inapp.details;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import app.spark.core.features.inapp.details.DetailsDependencies;
import app.inapp.notifications.details.DetailsView;

public final class NotificationDetailsPresenter extends LifecyclePresenter<DetailsView> {
    public final DetailsDependencies interactor;

    public NotificationDetailsPresenter(DetailsDependencies interactor) {
        this.interactor = interactor;
    }
}
