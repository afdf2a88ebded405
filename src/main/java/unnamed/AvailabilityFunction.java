/*
 * Runs one of four availability-screen actions chosen by an index fixed at construction. Each
 * action works on the AvailabilityFragment held as owner and returns Unit, so the object can serve
 * as a Kotlin no-argument callback. Index 0 opens the delivery-area editor, 1 loads time-range
 * slots through the presenter, 2 redraws the selected day's order volumes and 3 shows a snackbar.
 * Every branch casts owner to AvailabilityFragment, and any other index throws a
 * NullPointerException through throw null.
 */
package unnamed;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.availability.fragment.AvailabilityErrorConsumer;
import app.availability.fragment.AvailabilityFragment;
import app.availability.fragment.AvailabilityLoadingFinishAction;
import app.availability.fragment.AvailabilityLoadingStartConsumer;
import app.availability.fragment.AvailabilityView;
import app.availability.fragment.BoosterSlotsConsumer;
import app.delivery.util.FragmentExtensionsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;
import com.miroro.sparkdriver.features.availability.deliveryArea.AvailabilityDeliveryAreaUpdateActivity;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AvailabilityFunction extends Lambda<Object> implements Function0<Object> {
    public final Object owner;
    public final int actionIndex;

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0: {
                Fragment fragment = (AvailabilityFragment) this.owner;
                app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(fragment), "onDeliveryAreaClicked");
                FragmentActivity activity = fragment.getActivity();
                // getActivity is null when the fragment is detached; then only the log line runs
                // and nothing is launched.
                if (activity != null) {
                    // Request code 1 identifies this launch when the editor's result comes back to
                    // the fragment.
                    fragment.startActivityForResult(new Intent(activity, AvailabilityDeliveryAreaUpdateActivity.class), 1);
                    // The push-up transition applies to the activity just started, so it has to
                    // follow startActivityForResult.
                    FragmentExtensionsKt.overridePendingTransition(fragment, R.anim.push_up_in, R.anim.push_up_out);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AvailabilityPresenter availabilityPresenter = ((AvailabilityFragment) this.owner).getPresenter();
                io.reactivex.Single slots = app.util.AppUtilsKt.applySchedulersSingle(availabilityPresenter.gardaViaSlotsInteractor.fetchTimeRangeSlots());
                AvailabilityLoadingStartConsumer loadingStart = new AvailabilityLoadingStartConsumer<>(availabilityPresenter);
                // doOnSubscribe tells the presenter that loading has started as soon as subscribe
                // runs, before any slots arrive.
                io.reactivex.internal.operators.single.SingleDoOnSubscribe withLoadingStart = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(slots, loadingStart);
                AvailabilityLoadingFinishAction loadingFinish = new AvailabilityLoadingFinishAction(availabilityPresenter);
                // doFinally runs the finish action once after success, error or disposal, so the
                // loading state ends on every path; slots go to BoosterSlotsConsumer and errors go
                // to AvailabilityErrorConsumer.
                Disposable disposable = new io.reactivex.internal.operators.single.SingleDoFinally<>(withLoadingStart, loadingFinish).subscribe(new BoosterSlotsConsumer<>(availabilityPresenter), new AvailabilityErrorConsumer<>(availabilityPresenter));
                // The subscription is handed to the presenter, which keeps it for later disposal.
                availabilityPresenter.addDisposable(disposable);
                return Unit.INSTANCE;
            }
            case 2: {
                AvailabilityPresenter availabilityPresenter = ((AvailabilityFragment) this.owner).getPresenter();
                AvailabilityView availabilityView = availabilityPresenter.view;
                // With no attached view nothing happens. A null drataNia still shows the selected
                // day, with null volumes.
                if (availabilityView != null) {
                    DrataNiaResponse drataNia = availabilityPresenter.drataNia;
                    availabilityView.showVolumesForDay(drataNia != null ? drataNia.getOrderVolumeByDate() : null, availabilityPresenter.selectedDay);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ConstraintLayout rootLayout = (ConstraintLayout) ((AvailabilityFragment) this.owner)._$_findCachedViewById(R.id.rootLayout);
                // The snackbar is anchored to the fragment's cached rootLayout view.
                FragmentExtensionsKt.showSnackbarWithResId(rootLayout, R.string.tentative_order_based_on_history);
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    /**
     * super(0) declares an arity of zero to match Function0; n selects the branch in invoke, and
     * object must be the AvailabilityFragment the action works on.
     */
    public AvailabilityFunction(int n, Object object) {
        super(0);
        this.actionIndex = n;
        this.owner = object;
    }
}
