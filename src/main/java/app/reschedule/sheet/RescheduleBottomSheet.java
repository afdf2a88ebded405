/*
 * Shows the bottom sheet in which a driver either reschedules a task or postpones it to one of
 * four offered times, and serves as the view its presenter calls back. onAttach builds the
 * presenter, and onCreateDialog reads the trip, task and location from the arguments.
 * onContentViewCreated wires the two confirm buttons to ConfirmAction, installs the list adapter,
 * attaches the presenter, loads both reason-code lists and subscribes to the presenter's postpone
 * and data-changed subjects. Every subscription, including those ConfirmAction starts, is added to
 * the presenter's disposables.
 */
package app.reschedule.sheet;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ZoneTracker;
import q.a.a.b.reasons.ReasonCodesFetchCallable;
import q.a.a.b.reasons.LocalReasonCodesNonEmptyFilter;
import q.a.a.b.reasons.ReasonCodesRepository;
import q.a.a.b.reasons.ReasonCodesRefreshCallable;
import q.a.a.b.reasons.ReasonCodeListNonEmptyFilter;
import app.returns.reason.PostponeReasonCodesSubscriber;
import app.returns.reason.RescheduleReasonCodesSubscriber;
import app.service.ApiHolder;
import app.di2.AppComponent;
import app.ui.bottomsheet.BaseBottomSheetDialogFragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SwipeButton;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RescheduleBottomSheet extends BaseBottomSheetDialogFragment implements RescheduleView {
    /**
     * Built in onAttach and read by every later callback and by ConfirmAction.
     */
    public ReschedulePresenter presenter;
    /**
     * Holds PostponeListItem rows; it is created empty in onContentViewCreated and filled through
     * setRescheduleItems.
     */
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    /**
     * The trip, task and location come from the "TRIP", "TASK" and "LOCATION" arguments; only the
     * postpone flow reads the location.
     */
    public Trip trip;
    public Task task;
    public Location location;
    public ProgressBar loadingProgressBar;
    public RecyclerView recyclerView;
    public SwipeButton postponeButton;
    /**
     * Optional callbacks run just before the sheet dismisses after a successful reschedule or
     * postpone; when null, the sheet only dismisses.
     */
    public Function0<Unit> onRescheduleCancel;
    public Function0<Unit> onPostponeCancel;
    public final int layoutId;
    public final String uniqueTag;

    // bit 1 of defaults selects the default layout, bit 2 the default tag
    public RescheduleBottomSheet(int layoutId, String uniqueTag, int defaults) {
        super(true);
        // For example, the no-argument constructor passes 3, so it replaces both the layout id 0
        // and the null tag; passing 2 would keep the given layout id and replace only the tag.
        if ((defaults & 1) != 0) {
            layoutId = R.layout.reschedule_bottom_sheet;
        }
        if ((defaults & 2) != 0) {
            uniqueTag = "RescheduleBottomSheet";
        }
        this.layoutId = layoutId;
        this.uniqueTag = uniqueTag;
    }

    public RescheduleBottomSheet() {
        this(0, null, 3);
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public String getTitle() {
        return uniqueTag;
    }

    @Override
    public void onContentViewCreated(View view) {
        // The same id is looked up again below, so this field and the button given
        // ConfirmAction(1) are one view; the field lets resetPostponeButton enable it.
        postponeButton = (SwipeButton) view.findViewById(R.id.btnConfirmPostpone);
        SwipeButton rescheduleButton = (SwipeButton) view.findViewById(R.id.btnConfirmReschedule);
        app.util.AppUtilsKt.setClickListenerWithDebounce(rescheduleButton, new ConfirmAction(0, this));
        SwipeButton confirmPostponeButton = (SwipeButton) view.findViewById(R.id.btnConfirmPostpone);
        app.util.AppUtilsKt.setClickListenerWithDebounce(confirmPostponeButton, new ConfirmAction(1, this));
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.loadingProgressBar);
        recyclerView = (RecyclerView) view.findViewById(R.id.reschedulePostponeList);

        // The list starts empty; its rows arrive later through setRescheduleItems.
        adapter = new FlexibleAdapter<>(new ArrayList<>(), null);

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.setAdapter(adapter);

        ReschedulePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter receives this sheet and its lifecycle before any stream below is
        // subscribed.
        presenter.attachView(this, getLifecycle());

        RescheduleRepositories interactor = presenter.rescheduleInteractor;

        // postpone reason codes: local ones when present, otherwise fetched
        ReasonCodesRepository postponeRepository = interactor.reasonCodesRepository;
        app.returns.reason.ReasonCodesRepository postponeLocalData = postponeRepository.localReasonCodes;
        // The local list is wrapped in a Single and filtered into a Maybe that completes empty
        // when LocalReasonCodesNonEmptyFilter rejects it. SingleDefer keeps the fetch from
        // starting until that happens.
        io.reactivex.internal.operators.maybe.MaybeFilterSingle localPostponeReasons = new io.reactivex.internal.operators.maybe.MaybeFilterSingle(
                new io.reactivex.internal.operators.single.SingleCreate(new PostponeReasonCodesSubscriber(postponeLocalData)),
                LocalReasonCodesNonEmptyFilter.INSTANCE);
        io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle postponeReasons = new io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle(localPostponeReasons,
                new io.reactivex.internal.operators.single.SingleDefer(new ReasonCodesFetchCallable(postponeRepository)));

        // reschedule reason codes: local ones when present, otherwise fetched
        ReasonCodesRepository rescheduleRepository = interactor.reasonCodesRepository;
        app.returns.reason.ReasonCodesRepository rescheduleLocalData = rescheduleRepository.localReasonCodes;
        // Reschedule reasons follow the same pattern, with their own filter and
        // ReasonCodesRefreshCallable as the fallback.
        io.reactivex.internal.operators.maybe.MaybeFilterSingle localRescheduleReasons = new io.reactivex.internal.operators.maybe.MaybeFilterSingle(
                new io.reactivex.internal.operators.single.SingleCreate(new RescheduleReasonCodesSubscriber(rescheduleLocalData)),
                ReasonCodeListNonEmptyFilter.INSTANCE);
        io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle rescheduleReasons = new io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle(localRescheduleReasons,
                new io.reactivex.internal.operators.single.SingleDefer(new ReasonCodesRefreshCallable(rescheduleRepository)));

        // zip waits for both lists and passes CodesPairCombiner's result to
        // ReasonCodesLoadedHandler; if either source fails, the whole load fails and
        // ErrorMessageLogger receives the error.
        io.reactivex.Single reasonCodes = io.reactivex.Single.zip(postponeReasons, rescheduleReasons, CodesPairCombiner.INSTANCE);
        io.reactivex.Single scheduledReasonCodes = app.util.AppUtilsKt.applySchedulersSingle(reasonCodes);
        // Loading shows on subscription and hides after success or error, so the progress bar
        // clears in both cases.
        io.reactivex.internal.operators.single.SingleDoOnSubscribe withProgressShown = new io.reactivex.internal.operators.single.SingleDoOnSubscribe(scheduledReasonCodes, new ShowLoadingConsumer(presenter));
        io.reactivex.internal.operators.single.SingleDoAfterTerminate withProgressHidden = new io.reactivex.internal.operators.single.SingleDoAfterTerminate(withProgressShown, new HideLoadingAction(presenter));
        presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(withProgressHidden, new ErrorMessageLogger(presenter),
                new ReasonCodesLoadedHandler(presenter)));

        // A PublishSubject does not replay, so a time emitted before this subscription would be
        // lost; the completion callback does nothing.
        io.reactivex.Observable postponeDates = app.util.AppUtilsKt.applySchedulersObservable(presenter.postponeSubject);
        presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(postponeDates, new ErrorLogger2(presenter), () -> kotlin.Unit.INSTANCE,
                new PostponeDateHandler(presenter)));

        // Each emitted position triggers a full adapter refresh through NotifyAdapterHandler, and
        // errors go to ErrorLogger.
        io.reactivex.Observable dataChanges = app.util.AppUtilsKt.applySchedulersObservable(presenter.notifyDataChangedSubject);
        presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(dataChanges, new ErrorLogger(presenter), () -> kotlin.Unit.INSTANCE,
                new NotifyAdapterHandler(presenter)));
    }

    @Override
    public void onRescheduleDone() {
        // The callback runs before dismiss, while the sheet is still shown.
        Function0<Unit> onRescheduleCancel = this.onRescheduleCancel;
        if (onRescheduleCancel != null) {
            onRescheduleCancel.invoke();
        }
        dismiss();
    }

    @Override
    public void showRescheduleTimes() {
        ReschedulePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Task task = this.task;
        if (task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("task");
            throw null;
        }
        // four options, each 30 minutes after the previous one
        long time = task.getDropOffEta();
        ArrayList list = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            time += TimeUnit.MINUTES.toMillis(30L);
            list.add(new PostponeListItem(time, presenter.postponeSubject, presenter.notifyDataChangedSubject));
        }
        // The rows go through the presenter's view rather than straight to this sheet, so nothing
        // is shown while no view is attached.
        RescheduleView view = presenter.view;
        if (view != null) {
            view.setRescheduleItems(list);
        }
    }

    @Override
    public void onToggled(boolean isShowLoading) {
        ProgressBar loadingProgressBar = this.loadingProgressBar;
        if (loadingProgressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        // The flag maps straight to the progress bar's visibility, so the bar must already have
        // been found in onContentViewCreated.
        app.util.AppUtilsKt.changeVisibility(loadingProgressBar, isShowLoading);
    }

    @Override
    public void resetPostponeButton() {
        SwipeButton postponeButton = this.postponeButton;
        if (postponeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("postponeButton");
            throw null;
        }
        // PostponeDateHandler calls this after a time is picked in the list.
        postponeButton.enable();
    }

    @Override
    public void onPostponeDone() {
        Function0<Unit> onPostponeCancel = this.onPostponeCancel;
        if (onPostponeCancel != null) {
            onPostponeCancel.invoke();
        }
        dismiss();
    }

    @Override
    public void setRescheduleItems(List<? extends AbstractFlexibleItem<?>> rescheduleListItem) {
        FlexibleAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // updateDataSet replaces the rows, comparing PostponeListItem rows by their time alone.
        adapter.updateDataSet(rescheduleListItem);
    }

    @Override
    public void onAttach(Context context) {
        SparkDriverApplication application = SparkDriverApplication.instance;
        AppComponent component = (AppComponent) application.appComponent;
        // The presenter is built from the application component before super.onAttach, so it
        // exists before onContentViewCreated uses it. Its repositories object bundles the trip and
        // task repositories, a zone tracker, the reason codes repository and an API holder.
        this.presenter = new ReschedulePresenter(new RescheduleRepositories(component.getTripRepository(), component.taskRepositoryProvider.get(),
                new ZoneTracker(component.aniviaTrackerProvider.get(), component.driverPreferencesProvider.get(),
                        component.devicePreferencesProvider.get(), component.networkStatusProvider.get(), component.getResources()),
                component.reasonCodesRepository(),
                new ApiHolder(component.driverApiProvider.get())));
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Each argument is optional here: a missing key leaves the field unset, and the first
        // later read of that field throws an exception that names it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("TRIP");
            if (serializable != null) {
                trip = (Trip) serializable;
            }
        }
        Bundle taskArguments = getArguments();
        if (taskArguments != null) {
            Serializable serializable = taskArguments.getSerializable("TASK");
            if (serializable != null) {
                task = (Task) serializable;
            }
        }
        Bundle locationArguments = getArguments();
        if (locationArguments != null) {
            Location parcelable = (Location) locationArguments.getParcelable("LOCATION");
            if (parcelable != null) {
                location = parcelable;
            }
        }
        return dialog;
    }

    @Override
    public void notifyAdapterChanged() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A full refresh rebinds every row, so each radio button is checked again against the
        // stored selected position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
