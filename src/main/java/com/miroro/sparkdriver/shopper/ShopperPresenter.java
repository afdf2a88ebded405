/*
 * Holds the start-shopping interactor and the two flags that ShopperActivity.onResume reads to
 * finish the screen on a later resume.
 */
package com.miroro.sparkdriver.shopper;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import app.core.modules.shopper.ShopperView;
import app.core.modules.shopper.StartShoppingInteractor;

public final class ShopperPresenter extends LifecyclePresenter<ShopperView> {
    public final StartShoppingInteractor interactor;
    public boolean shouldFinishOnResume;
    public boolean firstResume;

    public ShopperPresenter(StartShoppingInteractor startShoppingInteractor) {
        this.interactor = startShoppingInteractor;
        // The first onResume sees true and clears it.
        firstResume = true;
    }

    public void onViewDestroyed() {
    }
}
