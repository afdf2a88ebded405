/*
 * onAttach builds a FeedbackPresenter from the application's AppComponent. onViewCreated then
 * attaches the presenter to the view lifecycle, copies the driver, trip and task arguments into
 * it, wires the feedback container, both lists and three debounced buttons, and starts the cause
 * load. After that the presenter calls back through the FeedbackView methods here. The cause
 * callbacks change the presenter's causeCodes and then ask it to refresh the submit state. Every
 * view lookup goes through _$_findCachedViewById, whose cache onDestroyView empties.
 */
package app.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.feedback.Feedback;
import com.miroro.sparkdriver.data.model.feedback.FeedbackCause;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.feedback.FeedbackPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.feedback.FeedbackContainer;

import java.util.HashMap;
import java.util.List;

import app.di2.AppComponent;
import app.feedback.cause.FeedbackCausesFetcher;
import app.feedback.cause.FeedbackCausesRepository;
import app.feedback.causes.factory.FeedbackCausesDependencies;
import app.trip.actions.BaseToolbarFragment;
import app.ui.feedback.cause.FeedbackCauseAdapter;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import io.reactivex.Single;
import unnamed.FeedbackNavigationLambda;

/**
 * Delivery feedback screen of the trip flow: the driver picks a positive or negative feedback,
 * the causes of a negative one and an optional comment, then submits or skips.
 */
public final class FeedbackFragment extends BaseToolbarFragment implements FeedbackView,
        FeedbackContainer.FeedbackListener, FeedbackCauseAdapter.FeedbackCauseListener {
    /**
     * Maps layout ids to views that were already found. It is created on the first lookup and
     * cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Assigned in onAttach, so it is set before onViewCreated and before any view callback reads
     * it.
     */
    public FeedbackPresenter presenter;

    /**
     * Receives the comment typed on AddCommentFeedbackActivity under "commentsFeedback".
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result that carries an Intent changes the comment, so a cancelled
                    // screen keeps the previous one. If the extra is missing, null is passed to
                    // setComments.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        presenter.setComments(result.getData().getStringExtra("commentsFeedback"));
                    }
                }
            });

    public final FeedbackPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        // The cast assumes the application's component is an AppComponent; any other type throws
        // ClassCastException here.
        AppComponent appComponent = (AppComponent) SparkDriverApplication.instance.appComponent;
        presenter = new FeedbackPresenter(new FeedbackRepositories(
                new FeedbackCausesRepository(appComponent.gsonContextDaoProvider.get(),
                        new FeedbackCausesDependencies(appComponent.driverApiProvider.get(), appComponent.workManagerProvider.get())),
                appComponent.taskRepositoryProvider.get()));
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_feedback, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Passing the view's lifecycle rather than the fragment's ties the attachment to this view
        // instance.
        presenter.attach(this, getViewLifecycleOwner().getLifecycle());
        Bundle args = getArguments();
        // Without arguments, the presenter's driver, trip and task stay as they were.
        if (args != null) {
            presenter.driver = (Driver) args.getSerializable("FeedbackFragment.DRIVER_ARGUMENT");
            presenter.trip = (Trip) args.getSerializable("FeedbackFragment.TRIP_ARGUMENT");
            presenter.task = (Task) args.getSerializable("FeedbackFragment.TASK_ARGUMENT");
        }
        ((FeedbackContainer) _$_findCachedViewById(R.id.feedbackContainer)).setListener(this);
        ((RecyclerView) _$_findCachedViewById(R.id.feedbackCausesList)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) _$_findCachedViewById(R.id.feedbackItemsList)).setLayoutManager(new LinearLayoutManager(getContext()));
        // The first argument picks the action, matching the button each lambda is bound to: 0
        // submit, 1 skip, 2 add comment. openCommentScreen reuses 2.
        AppUtilsKt.setClickListenerWithDebounce(_$_findCachedViewById(R.id.submitFeedbackButton), new FeedbackNavigationLambda(0, this));
        AppUtilsKt.setClickListenerWithDebounce(_$_findCachedViewById(R.id.skipFeedbackButton), new FeedbackNavigationLambda(1, this));
        AppUtilsKt.setClickListenerWithDebounce(_$_findCachedViewById(R.id.addCommentButton), new FeedbackNavigationLambda(2, this));
        // Each new view starts from Feedback.NONE, whatever choice the presenter held before.
        presenter.setFeedback(Feedback.NONE);
        // The causes come from the local feedback_causes table.
        presenter.addDisposable(AppUtilsKt.applySchedulersSingle(Single.create(new FeedbackCausesFetcher(presenter.interactor.feedbackRepository)))
                .doOnSubscribe(new LoadingStartConsumer<>(presenter))
                .doFinally(new LoadingStopAction(presenter))
                .subscribe(new FeedbackListConsumer<>(presenter), FeedbackErrorConsumer.INSTANCE));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache still holds views of the destroyed layout; clearing it makes the next view's
        // lookups search afresh. It is null if no lookup ever ran.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onFeedbackSelected(Feedback feedback) {
        presenter.setFeedback(feedback);
    }

    @Override
    public void onCauseSelected(String causeCode) {
        // Each change to the selection is followed by refreshSubmitState, so the submit button
        // follows the current codes.
        presenter.causeCodes.add(causeCode);
        presenter.refreshSubmitState();
    }

    @Override
    public void onCauseUnselected(String causeCode) {
        presenter.causeCodes.remove(causeCode);
        presenter.refreshSubmitState();
    }

    @Override
    public void clearFeedbackCauses() {
        // Removing the adapter drops the rows of the old causes. A later showFeedbackCauses sets a
        // new one.
        presenter.causeCodes.clear();
        ((RecyclerView) _$_findCachedViewById(R.id.feedbackCausesList)).setAdapter(null);
    }

    @Override
    public void navigateBack() {
        // host is the hosting activity from the base class.
        host.onBackPressed();
    }

    @Override
    public void openCommentScreen() {
        // Runs the same lambda as the add-comment button, so both paths open the comment screen
        // the same way.
        new FeedbackNavigationLambda(2, this).invoke();
    }

    @Override
    public void showCommentInput() {
        AppUtilsKt.setVisible(_$_findCachedViewById(R.id.addCommentButton));
    }

    @Override
    public void showEmptyState() {
        AppUtilsKt.setVisible(_$_findCachedViewById(R.id.feedbackEmptyText));
    }

    @Override
    public void hideEmptyState() {
        AppUtilsKt.setGone(_$_findCachedViewById(R.id.feedbackEmptyText));
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(host, R.string.feedback_causes_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFeedbackCauses(List<FeedbackCause> list) {
        ((RecyclerView) _$_findCachedViewById(R.id.feedbackCausesList)).setAdapter(new FeedbackCauseAdapter(list, this, 0));
        // An empty list still gets its adapter, so old rows are gone before the empty text shows.
        if (list.isEmpty()) {
            showEmptyState();
        } else {
            hideEmptyState();
        }
    }

    @Override
    public void showFeedbackItems(List<? extends AbstractFlexibleItem<?>> list) {
        ((RecyclerView) _$_findCachedViewById(R.id.feedbackItemsList)).setAdapter(new FlexibleAdapter<>(list));
    }

    @Override
    public void showLoading() {
        AppUtilsKt.setVisible(_$_findCachedViewById(R.id.feedbackProgressBar));
    }

    @Override
    public void hideLoading() {
        AppUtilsKt.setGone(_$_findCachedViewById(R.id.feedbackProgressBar));
    }

    @Override
    public void showSubmitProgress() {
        // Submit progress reuses the loading spinner, so hideLoading removes it in both cases.
        showLoading();
    }

    @Override
    public void showRetry() {
        // A failed submit shows the same toast as a failed cause load and turns submit back on, so
        // the driver can try again.
        showErrorMessage();
        enableSubmit();
    }

    @Override
    public void showSavedNotice() {
        Toast.makeText(host, R.string.feedback_saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: this screen has no view for returns.
     */
    @Override
    public void onTaskReturnsChanged(Task task, boolean enabled) {
    }

    @Override
    public void showNoFeedbackSelected() {
        // With no choice made, the cause list is hidden and submit is off.
        AppUtilsKt.setGone(_$_findCachedViewById(R.id.feedbackCausesList));
        disableSubmit();
    }

    @Override
    public void showPositiveFeedback() {
        AppUtilsKt.setGone(_$_findCachedViewById(R.id.feedbackCausesList));
        // A positive choice needs no causes, so submit is enabled at once.
        enableSubmit();
    }

    @Override
    public void showNegativeFeedback() {
        // Only shows the list. The submit button keeps whatever state it had, and the cause
        // callbacks refresh it.
        AppUtilsKt.setVisible(_$_findCachedViewById(R.id.feedbackCausesList));
    }

    @Override
    public void showEmptyComments() {
        AppUtilsKt.setGone(_$_findCachedViewById(R.id.feedbackCommentText));
    }

    @Override
    public void showComments() {
        TextView commentText = (TextView) _$_findCachedViewById(R.id.feedbackCommentText);
        // Reads presenter.comments when called, so the text is whatever setComments stored last.
        commentText.setText(presenter.comments);
        AppUtilsKt.setVisible(commentText);
    }

    @Override
    public void onFeedbackCompleted() {
        // tripActivity comes from the base class; refreshing the current trip hands the flow back
        // to the trip screen.
        tripActivity.refreshCurrentTrip();
    }

    @Override
    public void showPostFeedbackError() {
        Toast.makeText(host, R.string.feedback_post_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSkipFeedbackError() {
        Toast.makeText(host, R.string.feedback_skip_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void enableSubmit() {
        AppUtilsKt.enable((Button) _$_findCachedViewById(R.id.submitFeedbackButton));
    }

    @Override
    public void disableSubmit() {
        AppUtilsKt.disable((Button) _$_findCachedViewById(R.id.submitFeedbackButton));
    }

    /**
     * Returns the view for an id and caches the lookup; null while the fragment has no view.
     */
    public View _$_findCachedViewById(int i) {
        // For example, the first lookup of submitFeedbackButton misses the cache, searches the
        // root and stores the result; later lookups return the stored view without searching.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Nothing is stored on this path, so a later lookup, once the view exists,
                // searches again.
                return null;
            }
            view = root.findViewById(i);
            // A null result from findViewById is stored too, but the null check above treats it as
            // a miss, so the next call searches again.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
