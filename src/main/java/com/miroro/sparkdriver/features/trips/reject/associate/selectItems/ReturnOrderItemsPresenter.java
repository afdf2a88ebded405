/*
 * Tracks which return line items the user has selected, using each item's checked flag to add it
 * to or remove it from an insertion-ordered set. After each change it tells the attached view, if
 * any, whether the selection is empty. The three constructor dependencies are only stored for
 * callers.
 */
package com.miroro.sparkdriver.features.trips.reject.associate.selectItems;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import java.util.LinkedHashSet;
import java.util.Set;

import app.featureflags.FeatureFlags;
import app.delivery.summary.freelancer.ContactInfoInteractor;
import app.returnorder.items.ReturnOrderItemsDependencies;
import app.returnorder.items.ReturnOrderItemsView;
import returns.model.ReturnLineItem;

import io.reactivex.subjects.PublishSubject;

public final class ReturnOrderItemsPresenter extends LifecyclePresenter<ReturnOrderItemsView> {

    public final ReturnOrderItemsDependencies interactor;
    public final FeatureFlags featureFlagProvider;
    public final ContactInfoInteractor commsInteractor;
    public final PublishSubject<ReturnLineItem> itemSelectionChanges;
    public final Set<ReturnLineItem> selectedItems;

    public int selectedCount;

    public ReturnOrderItemsPresenter(ReturnOrderItemsDependencies interactor,
                                     FeatureFlags featureFlagProvider,
                                     ContactInfoInteractor commsInteractor) {
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
        this.commsInteractor = commsInteractor;
        this.selectedItems = new LinkedHashSet<>();
        this.itemSelectionChanges = PublishSubject.create();
    }

    /**
     * Adding an item already present or removing one that is absent leaves the set unchanged; for
     * example, checking A, checking B and then unchecking A leaves {B}, which takes the non-empty
     * branch.
     */
    public final void updateSelection(ReturnLineItem model) {
        if (model.checked) {
            selectedItems.add(model);
        } else {
            selectedItems.remove(model);
        }
        // The view may be detached, in which case the set is still updated but nothing is shown;
        // an empty set calls showEmptyState and a non-empty one calls showTaskLoadError.
        if (selectedItems.isEmpty()) {
            ReturnOrderItemsView view = this.view;
            if (view != null) {
                view.showEmptyState();
            }
        } else {
            ReturnOrderItemsView view = this.view;
            if (view != null) {
                view.showTaskLoadError();
            }
        }
    }
}
