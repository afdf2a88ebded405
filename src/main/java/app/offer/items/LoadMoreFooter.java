package app.offer.items;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import q1.a.b.FlexibleAdapter;
import q1.a.b.k.AbstractFlexibleItem;
import q1.a.c.FlexibleViewHolder;
import r1.b.i0.c;
import t1.Unit;
import t1.m.c.Intrinsics;

/**
 * A list footer whose button runs a debounced click action; there is one instance per list, and it
 * is compared by identity.
 */
public final class LoadMoreFooter extends AbstractFlexibleItem<LoadMoreFooter.LoadMoreHolder> {

    public final c<Unit> loadMoreObserver;

    public LoadMoreFooter(c<Unit> loadMoreObserver) {
        Intrinsics.e(loadMoreObserver, "loadMoreObserver");
        this.loadMoreObserver = loadMoreObserver;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_completed_trip_footer;
    }

    @Override
    public LoadMoreHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.e(view, "view");
        Intrinsics.e(flexibleAdapter, "adapter");
        return new LoadMoreHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, LoadMoreHolder holder, int position, List payloads) {

        Intrinsics.e(adapter, "adapter");
        Intrinsics.e(holder, "holder");
        Intrinsics.e(payloads, "payloads");

        int loadMoreButtonId = R.id.loadMoreButton;
        // The lookup cache is created lazily per holder, so each holder searches its layout for
        // the button only once.
        if (holder._$_findViewCache == null) {
            holder._$_findViewCache = new HashMap();
        }
        View view = (View) holder._$_findViewCache.get(loadMoreButtonId);
        if (view == null) {
            View containerView = holder.getContainerView();
            // Without a container the button stays null and nothing is cached, so the next bind
            // searches again.
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(loadMoreButtonId);
                holder._$_findViewCache.put(loadMoreButtonId, view);
            }
        }
        Button loadMoreButton = (Button) view;
        //noinspection ConstantConditions
        Intrinsics.d(loadMoreButton, "loadMoreButton");
        // the trailing 1 is the default-arguments mask
        AppUtilsKt.setClickListenerWithDebounce(loadMoreButton, 0L, new ScanAndPickDialog(holder), 1);
    }

    @Override
    public boolean equals(Object other) {
        // This item is equal only to itself. hashCode stays consistent with that because one
        // instance always has the same observer.
        return (other instanceof LoadMoreFooter) && this == other;
    }

    @Override
    public int hashCode() {
        return loadMoreObserver.hashCode();
    }

    /**
     * This is an inner class, so every holder keeps a reference to the footer that created it.
     */
    public final class LoadMoreHolder extends FlexibleViewHolder {

        public HashMap _$_findViewCache;

        public final View containerView;

        public LoadMoreHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.e(containerView, "containerView");
            Intrinsics.e(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

    }

}
