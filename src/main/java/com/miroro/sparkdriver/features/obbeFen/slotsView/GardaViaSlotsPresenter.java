/*
 * Reacts to the driver's current GardaVia status read through the interactor's settings
 * repository. An ONLINE status shows empty slots; any other status only hides progress; with no
 * attached view nothing happens. The index and time fields start at zero, and the constructor
 * creates fresh index subjects.
 */
package com.miroro.sparkdriver.features.obbeFen.slotsView;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;

import app.gardavia.slots.GardaViaManager;
import app.gardavia.slots.GardaViaSlotsView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class GardaViaSlotsPresenter extends LifecyclePresenter<GardaViaSlotsView> {

    public PublishSubject<Integer> indexSubject;
    public PublishSubject<Pair<Integer, Long>> indexTimeSubject;
    public long time;
    public int index;
    public final GardaViaManager interactor;

    public GardaViaSlotsPresenter(GardaViaManager gardaViaManager) {
        Intrinsics.checkNotNullParameter(gardaViaManager, "interactor");
        this.interactor = gardaViaManager;
        PublishSubject<Integer> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create<Int>()");
        this.indexSubject = create;
        PublishSubject<Pair<Integer, Long>> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "PublishSubject.create<Pair<Int, Long>>()");
        this.indexTimeSubject = create2;
    }

    public final void updateOnlineStatus() {
        // A null status throws here.
        GardaViaDriverStatus status = this.interactor.settingsRepository.getGardaViaDriverStatus();
        Intrinsics.checkNotNullExpressionValue(status, "settingsRepository.gardaViaDriverStatus");
        // The ONLINE branch returns without calling hideProgress, so hiding progress is left to
        // the other branch.
        if (status == GardaViaDriverStatus.ONLINE) {
            GardaViaSlotsView view = this.view;
            if (view != null) {
                view.showEmptySlots();
                return;
            }
            return;
        }
        GardaViaSlotsView view2 = this.view;
        if (view2 != null) {
            view2.hideProgress();
        }
    }
}
