/*
 * Handles a loaded trip response. It clears the home refresh flag, then rebuilds the presenter's
 * trip list without trips whose status is COMPLETED, and updates the trip count. If any trips
 * remain, it saves the first non-empty dispatch phone number and sorts the trips by display shift
 * start. It then splits them under a current-trips header and an upcoming-trips header and passes
 * the items to the view. If no trips remain, it only hides the trips.
 */
package app.belnerel.home;

import android.content.SharedPreferences;

import app.text.StringCaseKt;
import app.home.items.TripHeaderItem;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelHomeTripResponse;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TripListLoadConsumer<T> implements Consumer<BelnerelHomeTripResponse> {
    public final TripHomePresenter viewModel;

    public TripListLoadConsumer(TripHomePresenter tripHomePresenter) {
        this.viewModel = tripHomePresenter;
    }

    @Override
    public final void accept(BelnerelHomeTripResponse belnerelHomeTripResponse) {
        Object obj;
        // The flag is cleared before the trips are looked at, so an empty response also clears it.
        this.viewModel.interactor.settingsRepository.sharedPreferences.edit().putBoolean("REFRESH_HOME_SCREEN", false).apply();
        TripHomePresenter tripHomePresenter = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(belnerelHomeTripResponse, "it");
        // The list is rebuilt from scratch on each response. Example: three trips with one
        // COMPLETED leave two, so the count becomes 2.
        tripHomePresenter.trips.clear();
        for (BelnerelTrip next : belnerelHomeTripResponse.getTrips()) {
            if (next.getStatus() != TripStatus.COMPLETED) {
                tripHomePresenter.trips.add(next);
            }
        }
        // The count is set before the empty check, so an empty result sets it to 0.
        tripHomePresenter.setTripCount(tripHomePresenter.trips.size());
        if (!tripHomePresenter.trips.isEmpty()) {
            TripHomeView tripHomeView = tripHomePresenter.value;
            Iterable iterable = tripHomePresenter.trips;
            tripHomePresenter.homeItems.clear();
            Iterator it = iterable.iterator();
            // Finds the first trip in list order with a non-empty dispatch phone number. If there
            // is none, an empty string is saved in its place.
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (StringCaseKt.isNotNullOrEmpty(((BelnerelTrip) obj).getBuDispatchPhoneNumber())) {
                    break;
                }
            }
            BelnerelTrip belnerelTrip = (BelnerelTrip) obj;
            String buDispatchPhoneNumber = belnerelTrip != null ? belnerelTrip.getBuDispatchPhoneNumber() : null;
            if (buDispatchPhoneNumber == null) {
                buDispatchPhoneNumber = "";
            }
            TripHomeDependencies tripHomeDependencies = tripHomePresenter.interactor;
            Objects.requireNonNull(tripHomeDependencies);
            Intrinsics.checkNotNullParameter(buDispatchPhoneNumber, "dispatchNumber");
            SharedPreferences.Editor edit = tripHomeDependencies.settingsRepository.sharedPreferences.edit();
            edit.putString("DISPATCHER_PHONE", buDispatchPhoneNumber);
            edit.apply();
            TripHeaderItem tripHeaderItem = new TripHeaderItem(R.string.current_trip_header, R.layout.current_trip_header);
            TripHeaderItem tripHeaderItem2 = new TripHeaderItem(R.string.upcoming_trips, R.layout.upcoming_trip_header);
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // Sorting happens before the split, so each section keeps start-time order.
            Iterator it2 = kotlin.collections.CollectionsKt.sortedWith(iterable, new TripStartTimeComparator()).iterator();
            while (it2.hasNext()) {
                BelnerelTrip belnerelTrip2 = (BelnerelTrip) it2.next();
                // The split uses isCompleted(), not the status filter above. Trips it accepts go
                // under the current-trip header, and all others go under the upcoming header.
                if (belnerelTrip2.isCompleted()) {
                    arrayList.add(new BelnerelTripItem(belnerelTrip2, tripHeaderItem, tripHomePresenter.tripSubject, tripHomePresenter.tripRefreshSubject));
                } else {
                    arrayList2.add(new BelnerelTripItem(belnerelTrip2, tripHeaderItem2, tripHomePresenter.tripSubject, tripHomePresenter.tripRefreshSubject));
                }
            }
            // Current items come first, then upcoming ones. Example: a 9:00 trip that
            // isCompleted() rejects, plus 8:00 and 10:00 trips that it accepts, give the order
            // 8:00, 10:00, 9:00.
            tripHomePresenter.homeItems.addAll(arrayList);
            tripHomePresenter.homeItems.addAll(arrayList2);
            tripHomeView.showHomeItems(tripHomePresenter.homeItems);
        } else {
            tripHomePresenter.value.hideTrips();
        }
    }
}
