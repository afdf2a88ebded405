/*
 * A no-argument callback on a ReturnItemsScreen with three kinds. Kind 0 shows directions to the
 * address of the trip's delivery start point. Kind 1 opens a TripSupportScreen through
 * ScreenNavigator. Kind 2 asks the presenter's view to open the trip. Kinds 0 and 2 throw
 * UninitializedPropertyAccessException when the presenter's trip is unset, but kind 2 reads the
 * trip only when the view is non-null. Kinds above 2 throw NullPointerException.
 */
package unnamed;

import app.modules.driver.features.TripNavigationView;
import app.modules.driver.features.trips.returns.nonassociate.ReturnItemsScreen;
import app.returnitems.presenter.ReturnItemsView;
import app.modules.driver.features.trips.support.TripSupportScreen;
import app.modules.driver.navigation.ScreenNavigator;

import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

public final class ReturnItemsAction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ReturnItemsAction2(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ReturnItemsScreen screen = (ReturnItemsScreen) this.target;
                int defaultIndex = screen.DEFAULT_INDEX;
                ScreenNavigator.open(screen, new TripSupportScreen());
                return kotlin.Unit.INSTANCE;
            } else if (kind == 2) {
                ReturnItemsPresenter presenter = ((ReturnItemsScreen) this.target).getPresenter();
                // The view is used through its TripNavigationView type for openTrip. A null view
                // skips the trip check entirely.
                TripNavigationView navigationView = (ReturnItemsView) presenter.view;
                if (navigationView != null) {
                    Trip trip = presenter.trip;
                    if (trip != null) {
                        navigationView.openTrip(trip);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                }
                return kotlin.Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            ReturnItemsPresenter presenter2 = ((ReturnItemsScreen) this.target).getPresenter();
            Trip trip2 = presenter2.trip;
            if (trip2 != null) {
                DeliveryStartPoint startPoint = trip2.getDeliveryStartPoint();
                // A null start point fails this check and throws, naming trip.deliveryStartPoint.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(startPoint, "trip.deliveryStartPoint");
                String s = startPoint.getAddress();
                // A null or blank address, for example "  ", shows nothing. Only a non-blank
                // address reaches showDirections.
                if (!(s == null || kotlin.text.StringsKt.isBlank(s))) {
                    ReturnItemsView view = presenter2.view;
                    if (view != null) {
                        view.showDirections(s);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
    }
}
