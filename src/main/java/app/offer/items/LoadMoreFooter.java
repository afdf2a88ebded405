/*
 * A FlexibleAdapter list item that shows a load-more button. Each click on the button pushes Unit
 * into the Subject given at construction, so whoever subscribes to that subject decides when to
 * fetch more rows. The inner holder caches the button lookup in a map, so later binds skip
 * findViewById. A footer is equal only to itself, while its hash comes from the subject.
 */
package app.offer.items;

import android.view.View;
import android.widget.Button;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import io.reactivex.subjects.Subject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreFooter extends AbstractFlexibleItem<LoadMoreFooter.LoadMoreHolder> {

    /**
     * Gets one Unit for each click that gets past the click listener. This class only emits into
     * it and never completes it or sends an error.
     */
    public final Subject<Unit> loadMoreObserver;

    public LoadMoreFooter(Subject<Unit> loadMoreObserver) {
        Intrinsics.checkNotNullParameter(loadMoreObserver, "loadMoreObserver");
        this.loadMoreObserver = loadMoreObserver;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_completed_trip_footer;
    }

    @Override
    public LoadMoreHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new LoadMoreHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, LoadMoreHolder holder, int position, List payloads) {

        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        int loadMoreButtonId = R.id.loadMoreButton;
        // The cache map is created on first bind and lives on the holder, so every later bind of
        // that holder shares it.
        if (holder._$_findViewCache == null) {
            holder._$_findViewCache = new HashMap();
        }
        // Keys are the view id boxed to Integer. A cached null counts as a miss, so a lookup that
        // found nothing is tried again on the next bind.
        View view = (View) holder._$_findViewCache.get(loadMoreButtonId);
        if (view == null) {
            View containerView = holder.getContainerView();
            // With no container view the button stays null, and the check below then throws with
            // the name loadMoreButton.
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(loadMoreButtonId);
                holder._$_findViewCache.put(loadMoreButtonId, view);
            }
        }
        Button loadMoreButton = (Button) view;
        //noinspection ConstantConditions
        Intrinsics.checkNotNullExpressionValue(loadMoreButton, "loadMoreButton");
        // the trailing 1 is the default-arguments mask
        AppUtilsKt.setClickListenerWithDebounce(loadMoreButton, () -> { loadMoreObserver.onNext(Unit.INSTANCE); return Unit.INSTANCE; });
    }

    @Override
    public boolean equals(Object other) {
        // Only the same instance matches. Two footers built on one subject are still unequal but
        // share a hash, which the equals and hashCode contract allows.
        return (other instanceof LoadMoreFooter) && this == other;
    }

    @Override
    public int hashCode() {
        return loadMoreObserver.hashCode();
    }

    /**
     * An inner class, so each holder keeps a reference to the footer that created it. getOwner
     * returns that footer.
     */
    public final class LoadMoreHolder extends FlexibleViewHolder {

        public HashMap _$_findViewCache;

        public final View containerView;

        public LoadMoreHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        public LoadMoreFooter getOwner() {
            return LoadMoreFooter.this;
        }

    }

}
