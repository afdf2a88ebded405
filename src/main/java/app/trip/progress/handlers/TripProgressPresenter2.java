/*
 * Stores a trip as the presenter's current trip and tells the view held in value which screen
 * state to show, chosen by the trip's type and status. The presenter keeps the interactor it is
 * built with and gets value from DisposableHolder. TripRefreshConsumer and TripUpdateConsumer call
 * applyTrip with each trip they receive, so value must hold a view before any trip arrives.
 */
package app.trip.progress.handlers;

import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.util2.DisposableHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TripProgressPresenter2 extends DisposableHolder<TripProgressView> {
    /**
     * Written by applyTrip before any view call, so it holds the latest trip even when its type
     * matches no case below.
     */
    public BelnerelTrip currentTrip;
    public final TripUseCaseHolder interactor;

    public TripProgressPresenter2(TripUseCaseHolder interactor) {
        // A null interactor is rejected here with Kotlin's parameter null-check exception.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    // Picks the screen by the declaration order (ordinal) of the trip type and trip status enums.
    public static final void applyTrip(TripProgressPresenter2 tripProgressPresenter, BelnerelTrip belnerelTrip) {
        // Stored first, so the trip is kept even when the outer switch shows nothing, as it does
        // for any type ordinal above 3.
        tripProgressPresenter.currentTrip = belnerelTrip;

        // Type ordinals 0 to 3 each have their own status table, and status ordinals not listed in
        // a table fall to the default state. Example: type ordinal 1 with status ordinal 32
        // reaches the 4/31/32/33 group and shows the delivered state, while status ordinal 7 shows
        // the default state.
        switch (belnerelTrip.getType().ordinal()) {
            case 0: {
                switch (belnerelTrip.getStatus().ordinal()) {
                    case 2: {
                        tripProgressPresenter.value.showDeliveryState();
                        break;
                    }
                    case 3: {
                        tripProgressPresenter.value.showDefaultState();
                        break;
                    }
                    case 4: {
                        tripProgressPresenter.value.showCompleteState();
                        break;
                    }
                    // Status ordinal 29 leads to the pickup state only under type ordinal 0.
                    case 29: {
                        tripProgressPresenter.value.showPickupState();
                        break;
                    }
                    case 30:
                    case 31: {
                        tripProgressPresenter.value.showTaskDetails();
                        break;
                    }
                    case 32:
                    case 33: {
                        tripProgressPresenter.value.showDeliveredState();
                        break;
                    }
                    default: {
                        tripProgressPresenter.value.showDefaultState();
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (belnerelTrip.getStatus().ordinal()) {
                    case 2: {
                        tripProgressPresenter.value.showDeliveryState();
                        break;
                    }
                    case 3: {
                        tripProgressPresenter.value.showDefaultState();
                        break;
                    }
                    // Under type ordinal 1, status ordinals 4 and 31 join 32 and 33 in the
                    // delivered state, whereas type ordinal 0 sends 4 to the complete state and 31
                    // to task details.
                    case 4:
                    case 31:
                    case 32:
                    case 33: {
                        tripProgressPresenter.value.showDeliveredState();
                        break;
                    }
                    default: {
                        tripProgressPresenter.value.showDefaultState();
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (belnerelTrip.getStatus().ordinal()) {
                    case 2: {
                        tripProgressPresenter.value.showDeliveryState();
                        break;
                    }
                    case 3: {
                        tripProgressPresenter.value.showDefaultState();
                        break;
                    }
                    // Type ordinal 2 sends status ordinals 4 and 31 to task details rather than to
                    // the complete or delivered state.
                    case 4:
                    case 31: {
                        tripProgressPresenter.value.showTaskDetails();
                        break;
                    }
                    case 32:
                    case 33: {
                        tripProgressPresenter.value.showDeliveredState();
                        break;
                    }
                    default: {
                        tripProgressPresenter.value.showDefaultState();
                        break;
                    }
                }
                break;
            }
            // Type ordinal 3 swaps the usual pair: status ordinal 3 shows the delivery state, and
            // status ordinal 2 depends on the delivery tasks.
            case 3: {
                switch (belnerelTrip.getStatus().ordinal()) {
                    case 2: {
                        // Scans the delivery tasks until one's delivery status equals the
                        // ARRIVED_AT_CUSTOMERS_LOCATION name ignoring case, so a lower-case status
                        // also matches. An empty task list leaves the flag false and shows the
                        // default state.
                        boolean anyArrived = false;
                        for (BelnerelTask task : belnerelTrip.getDeliveryTasks()) {
                            if (kotlin.text.StringsKt.equals(TaskStatusType.ARRIVED_AT_CUSTOMERS_LOCATION.name(), task.getDeliveryStatus(), true)) {
                                anyArrived = true;
                                break;
                            }
                        }
                        if (anyArrived) {
                            tripProgressPresenter.value.showArrivedState();
                        } else {
                            tripProgressPresenter.value.showDefaultState();
                        }
                        break;
                    }
                    case 3: {
                        tripProgressPresenter.value.showDeliveryState();
                        break;
                    }
                    default: {
                        tripProgressPresenter.value.showDefaultState();
                        break;
                    }
                }
                break;
            }
        }
    }
}
