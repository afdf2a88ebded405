/*
 * A zero-argument Kotlin function whose behaviour is chosen by kind 0 to 4, with the stored object
 * cast to OrdersToPickupFragment. Kind 0 resets the parked spot in the local trip store, then
 * shows the trip either as trip details or as a loaded trip, depending on whether it has scanning
 * at pickup. Kind 1 opens HelpActivity for customer help. Kind 2 shows the store phone number,
 * kind 3 opens the pickup-spot dialog, and kind 4 asks for confirmation before selecting another
 * trip.
 */
package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.location2.BaseActivity;
import app.trip.cache.TripStore;
import app.spark.driver.data.local.ResetParkedSpotAction;
import app.trip.pickup.DismissDialogListener;
import app.trip.pickup.OrdersToPickupFragment;
import app.trip.pickup.OrdersToPickupView;
import app.trip.pickup.SelectAnotherTripClickListener;
import q.a.a.a.c.pickupspot.PickupSpotFragment;
import app.delivery.util.FragmentExtensionsKt;
import app.delivery.util.TripUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.HelpTripType;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.help.HelpActivity;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Shared action handler for the orders-to-pickup screen; kind selects which action runs.
public final class OrdersToPickupLambda extends Lambda implements Function0 {
    public final int kind;
    /**
     * Despite its name, this holds the OrdersToPickupFragment; every branch casts it to that type.
     */
    public final Object presenter;

    public OrdersToPickupLambda(int kind, Object presenter) {
        super(0);
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            OrdersToPickupPresenter presenter2 = ((OrdersToPickupFragment) this.presenter).getPresenter();
            TripStore parkedSpotStore = presenter2.interactor.tripRepository.localTripData;
            Objects.requireNonNull(parkedSpotStore);
            ResetParkedSpotAction resetAction = new ResetParkedSpotAction(parkedSpotStore);
            io.reactivex.internal.operators.completable.CompletableFromAction fromAction = new io.reactivex.internal.operators.completable.CompletableFromAction(resetAction);
            Intrinsics.checkNotNullExpressionValue(fromAction, "Completable.fromAction {\u2026CurrentTripParkedSpot() }");
            // Subscribing starts the reset, but the view update below does not wait for it to
            // complete.
            io.reactivex.disposables.Disposable o = app.util.AppUtilsKt.applySchedulersCompletable(fromAction).subscribe();
            Intrinsics.checkNotNullExpressionValue(o, "interactor.resetParkingB\u2026\n            .subscribe()");
            presenter2.addDisposable(o);
            Trip trip = presenter2.trip;
            // A null trip still resets the parked spot but leaves the view unchanged.
            if (trip != null) {
                // Trips with scanning at pickup go to showTripDetails, and all others go to
                // onTripLoaded; in either case a null view skips the update.
                if (TripUtilsKt.hasScanningAtPickup(trip)) {
                    OrdersToPickupView ordersToPickupView = presenter2.view;
                    if (ordersToPickupView != null) {
                        ordersToPickupView.showTripDetails(trip);
                    }
                } else {
                    OrdersToPickupView ordersToPickupView2 = presenter2.view;
                    if (ordersToPickupView2 != null) {
                        ordersToPickupView2.onTripLoaded(trip);
                    }
                }
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            OrdersToPickupFragment ordersToPickupFragment = (OrdersToPickupFragment) this.presenter;
            int i2 = OrdersToPickupFragment.ZERO_COUNT;
            BaseActivity host = ordersToPickupFragment.host;
            HelpTripType helpTripType = HelpTripType.CUSTOMER;
            String str = HelpActivity.LOG_TAG;
            // The intent is started from the fragment with host as its Context, and no result is
            // expected back.
            Intent intent = new Intent(host, HelpActivity.class);
            intent.putExtra("HelpActivity.INTENT_HELP_TRIP", helpTripType);
            ordersToPickupFragment.startActivity(intent);
            return Unit.INSTANCE;
        } else if (i == 2) {
            OrdersToPickupPresenter presenter3 = ((OrdersToPickupFragment) this.presenter).getPresenter();
            Trip trip2 = presenter3.trip;
            DeliveryStartPoint deliveryStartPoint;
            // This null-safe chain yields null when the trip, its delivery start point or the
            // phone number is missing.
            String storePhoneNumber = (trip2 == null || (deliveryStartPoint = trip2.getDeliveryStartPoint()) == null) ? null : deliveryStartPoint.getStorePhoneNumber();
            // Only a non-null phone number with at least one non-whitespace character is shown;
            // for example, a value of two spaces is skipped without any message.
            if (!(storePhoneNumber == null || StringsKt.isBlank(storePhoneNumber))) {
                OrdersToPickupView ordersToPickupView3 = presenter3.view;
                if (ordersToPickupView3 != null) {
                    ordersToPickupView3.showMessage(storePhoneNumber);
                }
            }
            return Unit.INSTANCE;
        } else if (i == 3) {
            OrdersToPickupFragment ordersToPickupFragment2 = (OrdersToPickupFragment) this.presenter;
            int i3 = OrdersToPickupFragment.ZERO_COUNT;
            Objects.requireNonNull(ordersToPickupFragment2);
            // Opens a new PickupSpotFragment as a dialog over this fragment through the shared
            // showDialog helper.
            FragmentExtensionsKt.showDialog(ordersToPickupFragment2, new PickupSpotFragment());
            return Unit.INSTANCE;
        } else if (i == 4) {
            OrdersToPickupFragment ordersToPickupFragment3 = (OrdersToPickupFragment) this.presenter;
            int i4 = OrdersToPickupFragment.ZERO_COUNT;
            AlertDialog.Builder builder = new AlertDialog.Builder(ordersToPickupFragment3.host);
            builder.setTitle(R.string.select_another_trip_dialog_title);
            builder.setMessage(R.string.select_another_trip_message);
            // Cancel goes to DismissDialogListener and Yes goes to SelectAnotherTripClickListener,
            // which receives this fragment; nothing else happens until the user picks a button.
            builder.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE);
            builder.setPositiveButton(R.string.yes, new SelectAnotherTripClickListener(ordersToPickupFragment3));
            builder.create().show();
            return Unit.INSTANCE;
        } else {
            // Kinds outside 0 to 4 throw a NullPointerException.
            throw null;
        }
    }
}
