/*
 * Notifications screen that lists in-app messages with pull-to-refresh and endless scrolling.
 * onAttach builds the presenter and requires the host to implement NotificationsListener.
 * onViewCreated attaches the presenter to the lifecycle, requests the first page of PUSH messages,
 * and wires the adapter, the scroll listener, the RecyclerView and the refresh layout. The
 * presenter calls back through the NotificationsView methods, and each page reaches setItems.
 * Clicking an unread message first sends a READ receipt, with the presenter's handlers; a read
 * message opens at once.
 */
package app.inapp.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.data.model.inapp.MessageType;
import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptResponse;
import com.miroro.sparkdriver.data.model.inapp.ReceiptStatus;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.inapp.NotificationsPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.di2.AppComponent;
import app.home.items.TaskSpacingDecoration;
import app.offer.items.EndlessScrollListener;
import app.delivery.util.FragmentExtensionsKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class NotificationsFragment extends Fragment
        implements NotificationsView, eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener, eu.davidea.flexibleadapter.FlexibleAdapter.EndlessScrollListener {

    public interface NotificationsListener {
        void setMenuEnabled(boolean isEnable);

        void onMessageOpened(Message message);

        void onItemSelected(int size);
    }

    public static final int INITIAL_OFFSET = 0;

    public NotificationsPresenter presenter;
    public HomeActivity activity;
    public NotificationsListener listener;
    public HashMap viewCache;
    /**
     * Built on the first getAdapter call and kept for the fragment's lifetime, so it survives view
     * recreation, unlike viewCache.
     */
    public final Lazy adapter = kotlin.LazyKt.lazy(AdapterFactory.INSTANCE);
    /**
     * Created lazily and shared with RefreshListener, which registers the same instance again on
     * refresh.
     */
    public final Lazy stateListener = kotlin.LazyKt.lazy(EmptyStateFactory.INSTANCE);

    @Override
    public void setItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> listItems) {
        // Completes the adapter's endless-scroll load with this page, appending it after the
        // current rows.
        getAdapter().onLoadMoreComplete((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) listItems);
    }

    @Override
    public void noMoreLoad(int lastPosition) {
        // Only logs; the list is left as it is.
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), "No more items to load !");
    }

    @Override
    public void toggle(boolean isLoading) {
        app.util.AppUtilsKt.changeVisibility(findViewCached(R.id.progressBar), isLoading);
    }

    @Override
    public void showEmptyState(boolean visible) {
        app.util.AppUtilsKt.changeVisibility(findViewCached(R.id.noNotificationsLayout), visible);
    }

    @Override
    public void openMessage(Message message) {
        NotificationsListener listener = this.listener;
        if (listener != null) {
            listener.onMessageOpened(message);
        }
    }

    @Override
    public void showError() {
        getAdapter();
        // An empty page completes any pending load without adding rows, then a snackbar shows on
        // the refresh layout.
        setItems(CollectionsKt.emptyList());
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout);
        FragmentExtensionsKt.showSnackbarWithResId(swipeRefreshLayout, R.string.error_try_again);
    }

    @Override
    public void markItemRead(int position) {
        eu.davidea.flexibleadapter.items.IFlexible item = getAdapter().getItem(position);
        // Rows that are not notifications, such as the progress item, are ignored.
        NotificationListItem notificationItem = item instanceof NotificationListItem ? (NotificationListItem) item : null;
        if (notificationItem != null) {
            notificationItem.message.setRead(true);
            // Rebinding the row drops the medium font and hides the unread dot.
            getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void hideRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout);
        // Stops the spinner only if a refresh is running.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        eu.davidea.flexibleadapter.items.IFlexible item = getAdapter().getItem(position);
        NotificationListItem notificationItem = item instanceof NotificationListItem ? (NotificationListItem) item : null;
        if (notificationItem != null) {
            Message message = notificationItem.message;
            if (message.isRead()) {
                openMessage(message);
            } else {
                // Unread messages are first reported as read to the server.
                NotificationsPresenter presenter = this.presenter;
                // The receipt call runs the interactor-side success step first, then the
                // presenter's handlers. The position captured here is passed to the success
                // handler, and the disposable is kept by the presenter.
                NotificationsDependencies interactor = presenter.interactor;
                String notificationId = message.getId();
                ReceiptStatus status = ReceiptStatus.READ;
                io.reactivex.Single<NotificationReceiptResponse> request = interactor.repository
                        .updateReceiptStatus(notificationId, status)
                        .doOnSuccess(new ReceiptResponseHandler<>(interactor, status));
                presenter.addDisposable(request
                        .doOnSubscribe(new MarkReadSubscribeHandler<>(presenter))
                        .doFinally(new MarkReadFinishHandler(presenter))
                        .subscribe(new MarkReadSuccessHandler<>(presenter, message, position),
                                new MarkReadErrorHandler<>(presenter, message)));
            }
        }
        // Always returns true, even for rows that are not notifications.
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        NotificationsListener listener = this.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter is built on every attach, from the application's component.
        SparkDriverApplication application = SparkDriverApplication.instance;
        AppComponent component = (AppComponent) application.appComponent;
        this.presenter = new NotificationsPresenter(
                new NotificationsDependencies(component.notificationReceiptUpdater()));

        if (context instanceof HomeActivity) {
            activity = (HomeActivity) context;
            // The title is set only when the host is HomeActivity; the listener check below is
            // separate.
            activity.setTitle(R.string.notifications);
        }

        if (!(context instanceof NotificationsListener)) {
            // Attaching to a host that does not implement NotificationsListener throws here.
            throw new RuntimeException(context + " must implement HomeFragmentListener");
        }
        listener = (NotificationsListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            // The cached views belong to the destroyed view hierarchy; without clearing, a
            // recreated view would get stale views back.
            viewCache.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Listener calls after detach become no-ops through the null checks.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NotificationsListener listener = this.listener;
        if (listener != null) {
            listener.setMenuEnabled(true);
        }
        NotificationsPresenter presenter = this.presenter;
        Lifecycle lifecycle = getLifecycle();
        // The view is attached before the first fetch so that results have somewhere to go.
        presenter.attachView(this, lifecycle);

        // Mask 2 makes the second argument take its default, so only MessageType.PUSH is used and
        // the false passed here is ignored.
        NotificationsPresenter.fetchMessages$default(presenter, MessageType.PUSH, false, 2);

        // Clicks on rows come back to onItemClick.
        getAdapter().mItemClickListener = this;
        eu.davidea.flexibleadapter.FlexibleAdapter listAdapter = getAdapter();
        EndlessScrollListener progressItem = (EndlessScrollListener) stateListener.getValue();
        app.util.AppUtilsKt.getSimpleClassName(this);
        // This fragment receives onLoadMore, and progressItem is shown at the end of the list
        // while a page loads.
        listAdapter.setEndlessScrollListener(this, progressItem);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new TaskSpacingDecoration());

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(R.id.swipeRefreshLayout);
        // Pull-to-refresh is handled by RefreshListener, which resets paging and fetches again.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        int[] colors = getResources().getIntArray(R.array.swipe_refresh_colors);
        swipeRefreshLayout.setColorSchemeColors(Arrays.copyOf(colors, colors.length));
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // Mask 1 lets the message type take its default while false is passed for the second
        // argument.
        NotificationsPresenter.fetchMessages$default(presenter, null, false, 1);
    }

    // Looks up views in the fragment's view once and keeps them by id.
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before onCreateView and after the view is destroyed there is no root; null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> getAdapter() {
        return (eu.davidea.flexibleadapter.FlexibleAdapter) adapter.getValue();
    }
}
