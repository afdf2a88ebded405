/*
 * Shows the customer signature pad for the current trip's current task and sends the signature.
 * onAttach builds the presenter from the application's AppComponent. onViewCreated attaches it,
 * hands it the delivery photo, wires the confirm checkbox and the debounced clear and send
 * buttons, disables sending, and loads the current trip and task together, storing both on the
 * presenter before the pad is shown. The presenter then drives the screen through the
 * SignatureView methods below, which mostly toggle visibility or enablement. All view access goes
 * through findCachedViewById, whose cache is emptied when the view is destroyed.
 */
package app.delivery.signature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity;
import com.miroro.sparkdriver.features.trips.signature.UserSignaturePresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SimpleDrawingView;

import java.util.HashMap;

import app.di2.AppComponent;
import app.trip.actions.BaseToolbarFragment;
import app.util.AppUtilsKt;
import io.reactivex.Single;
import kotlin.Unit;

/**
 * Customer signature screen of the trip flow: the customer signs the pad for the current task,
 * and the delivery is sent with the signature at the current location.
 */
public final class UserSignatureFragment extends BaseToolbarFragment implements SignatureView {
    /**
     * Maps a view id, boxed as Integer, to the View found for it; created on the first lookup and
     * cleared in onDestroyView so a recreated layout is searched again.
     */
    public HashMap _$_findViewCache;
    public UserSignaturePresenter presenter;

    @Override
    public void onAttach(Context context) {
        // The presenter is built before super.onAttach from five dependencies pulled off the
        // application component; getTripAnalyticsManager is called twice, once for the interactor
        // and once for the presenter.
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        presenter = new UserSignaturePresenter(new SignatureInteractor(appComponent.getTripRepository(), appComponent.taskRepositoryProvider.get(),
                appComponent.getDriverUseCase(), appComponent.getTripAnalyticsManager(), appComponent.getIdScanStatusCache()), appComponent.getTripAnalyticsManager());
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_user_signature, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Attached first because the load subscription below reads presenter.view; it receives the
        // view lifecycle, not the fragment's.
        presenter.attach(this, getViewLifecycleOwner().getLifecycle());
        // the photo the delivery details were opened with, sent beside the signature
        presenter.photoBase64 = tripActivity instanceof NewTripActivity ? ((NewTripActivity) tripActivity).getDeliveryPhoto() : null;
        ((CheckBox) findCachedViewById(R.id.signatureConfirmCheckBox)).setOnCheckedChangeListener(new SignatureCheckListener(this));
        // Both handlers return Unit.INSTANCE because the debounce helper takes a Kotlin function
        // type; clearing wipes the drawing and unchecks the confirm box through
        // showSignatureCleared.
        AppUtilsKt.setClickListenerWithDebounce(findCachedViewById(R.id.clearSignatureButton), () -> {
            showSignatureCleared();
            return Unit.INSTANCE;
        });
        AppUtilsKt.setClickListenerWithDebounce(findCachedViewById(R.id.sendSignatureButton), () -> {
            // An empty drawing only shows a toast, so the location lookup, and with it any send,
            // starts only once something has been drawn.
            if (((SimpleDrawingView) findCachedViewById(R.id.viewSignature)).isEmpty()) {
                showSignatureRequired();
            } else {
                // Passes the presenter's trip, which this fragment sets only when the load below
                // succeeds, to the inherited location lookup, whose callback receives this
                // fragment.
                retrieveLastLocation(new SignatureLocationCallback(this), presenter.trip);
            }
            return Unit.INSTANCE;
        });
        // Sending is disabled before the load starts, so nothing can be sent while the trip and
        // task are still unknown.
        showProgress();
        // The signature is for the current trip's current task.
        Single<Trip> currentTrip = ((AppComponent) SparkDriverApplication.instance.appComponent).getTripRepository().getCurrentTrip();
        // Single.zip emits once both the current trip and the current task succeed, and fails if
        // either fails. On failure the error is only logged, showSignaturePad is never called, and
        // the send button stays disabled. The subscription is added to the presenter's
        // disposables.
        presenter.addDisposable(AppUtilsKt.applySchedulersSingle(Single.zip(currentTrip, presenter.interactor.getTaskRepository().currentTaskStream,
                (Trip trip, Task task) -> {
                    presenter.trip = trip;
                    presenter.task = task;
                    return task;
                })).subscribe(task -> {
                    // Goes through presenter.view rather than this, so when the presenter has no
                    // view the pad is left untouched.
                    SignatureView signatureView = presenter.view;
                    if (signatureView != null) {
                        signatureView.showSignaturePad();
                    }
                }, error -> AppUtilsKt.logError("UserSignatureFragment", error, "Error on loading the current trip and task")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so no lookup keeps returning views of the destroyed
        // layout; the next view is searched afresh.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Reached while the pad is unsigned or its box is unchecked: the delivery can't be sent yet.
     */
    @Override
    public void showProgress() {
        AppUtilsKt.disable((Button) findCachedViewById(R.id.sendSignatureButton));
    }

    /**
     * Reached once the pad is signed and its box checked: the delivery can be sent.
     */
    @Override
    public void clearSlots() {
        AppUtilsKt.enable((Button) findCachedViewById(R.id.sendSignatureButton));
    }

    @Override
    public void showSignaturePad() {
        AppUtilsKt.setVisible(findCachedViewById(R.id.viewSignature));
    }

    @Override
    public void showSendingProgress() {
        AppUtilsKt.setVisible(findCachedViewById(R.id.signatureProgressBar));
    }

    @Override
    public void hideProgress() {
        AppUtilsKt.setGone(findCachedViewById(R.id.signatureProgressBar));
    }

    @Override
    public void showDeliveryCompleted(Trip trip, Task task) {
        // Both arguments are ignored; the host activity moves to its return screen.
        tripActivity.showReturnScreen();
    }

    @Override
    public void showSignatureRequired() {
        Toast.makeText(host, R.string.signature_required, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSignatureSent() {
        new NotifyTripTaskAction(this).invoke();
    }

    @Override
    public void showTripDetails(Trip trip) {
        tripActivity.showTripSummary(trip);
    }

    @Override
    public void showBackNavigation() {
        host.onBackPressed();
    }

    @Override
    public void showSignatureCleared() {
        ((SimpleDrawingView) findCachedViewById(R.id.viewSignature)).clear();
        ((CheckBox) findCachedViewById(R.id.signatureConfirmCheckBox)).setChecked(false);
    }

    /**
     * Returns the view for an id and caches the lookup; null while the fragment has no view.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null, from an id not found earlier, reads the same as a missing entry, so such
        // ids are searched again on each call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            // With no view, nothing is cached, so calls made before onCreateView or after
            // onDestroyView leave the cache empty.
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            // The result is cached even when findViewById returns null.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
