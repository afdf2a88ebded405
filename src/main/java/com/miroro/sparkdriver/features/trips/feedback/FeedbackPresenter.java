/*
 * Runs the trip feedback screen. It keeps the driver's choice (none, positive or negative), the
 * picked cause codes and the comment text, and each setter pushes the matching state to the
 * attached view. submitFeedback bundles those fields with the driver, trip and task ids into a
 * PostFeedback and runs it as an enqueuing action followed by a deferred Single. skipFeedback
 * instead runs a task status update. Both show loading around the work and report completion or an
 * error to the view. Every view call is guarded because no view may be attached. driver, trip and
 * task must be set before submitFeedback is called.
 */
package com.miroro.sparkdriver.features.trips.feedback;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.feedback.Feedback;
import com.miroro.sparkdriver.data.model.feedback.PostFeedback;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import app.ui.feedback.FeedbackView;
import app.ui.feedback.FeedbackRepositories;
import app.ui.feedback.FeedbackCallable;
import app.feedback.cause.FeedbackCausesRepository;
import app.feedback.causes.factory.FeedbackPostEnqueuer;
import app.util.AppUtilsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class FeedbackPresenter extends LifecyclePresenter<FeedbackView> {
    /**
     * Log tag built from the class name; both error handlers below log under it.
     */
    public static final String TAG = FeedbackPresenter.class.getSimpleName();
    /**
     * Cause codes picked for a negative feedback. The LinkedHashSet keeps them in pick order and
     * drops duplicates. refreshSubmitState decides on submit from its emptiness alone.
     */
    public Set<String> causeCodes = new LinkedHashSet();
    /**
     * Starts empty, so a screen where nothing was typed posts an empty string rather than null.
     */
    public String comments = "";
    public Driver driver;
    /**
     * Starts as NONE until setFeedback is called.
     */
    public Feedback feedback = Feedback.NONE;
    /**
     * Holds the feedbackRepository used for posting and the taskRepository used for skipping.
     */
    public final FeedbackRepositories interactor;
    public Task task;
    public Trip trip;

    public FeedbackPresenter(FeedbackRepositories feedbackRepositories) {
        super();
        this.interactor = feedbackRepositories;
    }

    /**
     * NONE shows the unselected state, POSITIVE the positive one, and NEGATIVE the causes of a
     * negative feedback.
     */
    public final void setFeedback(Feedback feedback2) {
        // The field is stored before the view is updated, so a later submitFeedback posts the new
        // choice's name.
        this.feedback = feedback2;
        // a negative feedback also depends on the chosen cause codes
        switch (this.feedback) {
            // Only a negative feedback refreshes the submit button; the other two leave it
            // as it was.
            case NONE:
                FeedbackView feedbackView = this.view;
                if (feedbackView != null) {
                    feedbackView.showNoFeedbackSelected();
                }
                break;
            case POSITIVE:
                Object obj = this.view;
                if (obj != null) {
                    ((FeedbackView) obj).showPositiveFeedback();
                }
                break;
            // Reached for NEGATIVE. Submit is then set from causeCodes, so with no codes picked it
            // starts disabled.
            default:
                Object obj2 = this.view;
                if (obj2 != null) {
                    ((FeedbackView) obj2).showNegativeFeedback();
                }
                refreshSubmitState();
                break;
        }
    }

    public final void setComments(String comments) {
        this.comments = comments;
        // Only a non-null empty string counts as empty. "" calls showEmptyComments, while "late"
        // and also null fall through to showComments. The field is assigned first in every case.
        if (comments != null && comments.length() == 0) {
            Object obj = this.view;
            if (obj != null) {
                ((FeedbackView) obj).showEmptyComments();
                return;
            }
            return;
        }
        Object obj2 = this.view;
        if (obj2 != null) {
            ((FeedbackView) obj2).showComments();
        }
    }

    public final void submitFeedback() {
        FeedbackRepositories interactor = this.interactor;
        // driver and trip are dereferenced here and task just below, so each must be assigned
        // first or a NullPointerException is thrown.
        String driverUserId = this.driver.getDriverUserId();
        String tripId = this.trip.getTripId();
        Task task = this.task;
        Feedback feedback = this.feedback;
        // Copies the picked codes into a new HashSet, so later picks on this screen do not alter
        // the posted set; the copy does not keep pick order.
        HashSet<String> causeCodeSet = new HashSet<>(this.causeCodes);
        String comments = this.comments;
        FeedbackCausesRepository feedbackRepository = interactor.feedbackRepository;
        // feedback.name() sends the enum constant's name, for example "NEGATIVE", as the feedback
        // type.
        PostFeedback postFeedback = new PostFeedback(driverUserId, tripId, task.getOrderId(), task.getStoreId(),
                feedback.name(), causeCodeSet, comments);
        // fromAction runs the enqueuer only on subscription. andThen with Single.defer builds the
        // FeedbackCallable's Single only after that action completes. If the action throws, the
        // callable is never run and the error consumer fires.
        Completable postCompletable = Completable.fromAction(new FeedbackPostEnqueuer(feedbackRepository.feedbackDependencies, postFeedback));
        FeedbackCallable feedbackCallable = new FeedbackCallable<>(interactor);
        Single single = postCompletable.andThen(Single.defer(feedbackCallable));
        // doOnSubscribe shows loading when subscription starts, and doFinally hides it after
        // success, error or disposal, so the spinner is cleared on each outcome.
        Disposable disposable = AppUtilsKt.applySchedulersSingle(single).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable subscription) {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.showLoading();
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.hideLoading();
                }
            }
        }).subscribe(new Consumer<Task>() {
            @Override
            public void accept(Task completedTask) {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.onFeedbackCompleted();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.showPostFeedbackError();
                }
                // The error is both shown and logged; nothing here retries the post.
                AppUtilsKt.logError(FeedbackPresenter.TAG, throwable, "Error on posting feedback");
            }
        });
        // The subscription is handed to the base presenter's addDisposable rather than kept in a
        // field here.
        addDisposable(disposable);
    }

    /**
     * Enables submit when at least one cause code is picked and disables it when none are. Returns
     * Unit.INSTANCE if a view is attached, and null if none is.
     */
    public final Unit refreshSubmitState() {
        if (this.causeCodes.isEmpty()) {
            Object obj = this.view;
            if (obj != null) {
                ((FeedbackView) obj).disableSubmit();
                return Unit.INSTANCE;
            }
        } else {
            Object obj2 = this.view;
            if (obj2 != null) {
                ((FeedbackView) obj2).enableSubmit();
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    public final void skipFeedback() {
        // Posts no feedback. It runs updateTaskStatusLocalOnly with FEEDBACK through the same
        // loading and completion steps as submitFeedback, but reports failure with
        // showSkipFeedbackError.
        Disposable disposable = AppUtilsKt.applySchedulersSingle(this.interactor.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.FEEDBACK)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable subscription) {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.showLoading();
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.hideLoading();
                }
            }
        }).subscribe(new Consumer<Task>() {
            @Override
            public void accept(Task completedTask) {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.onFeedbackCompleted();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                FeedbackView feedbackView = FeedbackPresenter.this.view;
                if (feedbackView != null) {
                    feedbackView.showSkipFeedbackError();
                }
                AppUtilsKt.logError(FeedbackPresenter.TAG, throwable, "Error on skip feedback");
            }
        });
        addDisposable(disposable);
    }
}
