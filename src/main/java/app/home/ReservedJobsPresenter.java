/*
 * Presenter that runs ReservedJobsSource through RxSchedulers.createSingleSchedulers and shows
 * progress while the request is active. It stores the result in reservedJobs and passes the view,
 * held in the inherited value field, a list of OngoingTaskItem objects. resultSubject is given to
 * every item, and TaskActionConsumer reads its pairs as a job id and a cancel flag. taasAnalytics
 * and location are assigned from outside, and buildItems throws if taasAnalytics is unset when the
 * jobs list is non-empty.
 */
package app.home;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import net.brivovex.sdk.FieldAgentJob;

import app.analytics.events.TaasAnalytics;
import app.home.items.OngoingTaskItem;
import app.util2.DisposableHolder;
import app.util2.RxSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the reserved Field Agent jobs and shows them as ongoing task items.
 */

public final class ReservedJobsPresenter extends DisposableHolder<HomeTripsListView> {

    /**
     * Assigned outside this class. buildItems and TaskActionConsumer throw
     * UninitializedPropertyAccessException while it is still null.
     */
    public TaasAnalytics taasAnalytics;

    /**
     * Created once in the constructor and shared by every item built, so all items report into one
     * stream.
     */
    public final PublishSubject<Pair<Long, Boolean>> resultSubject;

    /**
     * The last list received; each successful load replaces it.
     */
    public List<? extends FieldAgentJob> reservedJobs;
    /**
     * Passed unchanged to each item on the next build, and may be null.
     */
    public Location location;

    public final ReservedJobsInteractor interactor;

    public ReservedJobsPresenter(ReservedJobsInteractor interactor) {
        this.interactor = interactor;
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Pair<Long, Boolean>>()");
        resultSubject = subject;
    }

    public final void loadReservedJobs() {
        Single single = RxSchedulers.createSingleSchedulers(ReservedJobsSource.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(single, "DefaultSingle.create { e…nSuccess(mList)\n        }");
        // showProgress runs on subscribe. doFinally runs hideProgress after success, error or
        // disposal, so the indicator is cleared on every path.
        Disposable disposable = single.doOnSubscribe((Consumer)(new Consumer() {
            @Override
            public void accept(Object o) {
                Disposable it = (Disposable)o;
                value.showProgress();
            }
        })).doFinally((Action)(new Action() {
            @Override
            public final void run() {
                value.hideProgress();
            }
        })).subscribe((Consumer)(new Consumer() {
            @Override
            public void accept(Object o) {
                List it = (List)o;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                reservedJobs = it;
                // An empty list goes to showCurrentTrips and a non-empty list goes to
                // showPastTrips, each with the built items. showListEmptyState is then called in
                // both cases.
                if (it.isEmpty()){
                    value.showCurrentTrips(buildItems(it, location));
                }
                else {
                    value.showPastTrips(buildItems(it, location));
                }
                value.showListEmptyState();
            }
        }), (Consumer)(new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable it = (Throwable)o;
                // Errors are only logged under this presenter's tag. Apart from hideProgress, the
                // view gets no error call.
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(ReservedJobsPresenter.this), it, "Error on loading ReservedJobs");
            }
        }));
        // Each call adds a new subscription to the inherited holder, including repeated calls from
        // pull-to-refresh.
        addDisposable(disposable);
    }

    /**
     * Builds one OngoingTaskItem per job, in input order, each with the shared subject, the
     * analytics object and the given location. An empty input returns an empty list without
     * reading taasAnalytics. A non-empty input with taasAnalytics unset throws on the first job.
     */
    public final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> buildItems(List<? extends FieldAgentJob> reservedJobResponse, Location location) {
        Intrinsics.checkNotNullParameter(reservedJobResponse, "reservedJobResponse");
        ArrayList list = new ArrayList();
        for (FieldAgentJob fieldAgentJob: reservedJobResponse) {
            PublishSubject resultSubject;
            TaasAnalytics taasAnalytics;
            resultSubject = this.resultSubject;
            taasAnalytics = this.taasAnalytics;
            if (taasAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
                throw null;
            }
            list.add(new OngoingTaskItem(fieldAgentJob, resultSubject, taasAnalytics, location));
        }
        return list;
    }
}
