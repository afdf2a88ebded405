/*
 * FlexibleAdapter header row that shows a string resource as a trip section title, using a layout
 * the caller chooses. Headers are built disabled and not hidden. bindViewHolder finds the
 * tripHeader TextView through a per-holder cache and sets its text from headerResId. Equality and
 * hashing use headerResId alone, so two headers with the same title but different layouts count as
 * the same item.
 */
package app.home.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TripHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    /**
     * String resource id of the title; it is also the whole identity used by equals and hashCode.
     */
    public final int headerResId;
    /**
     * Layout to inflate. It must contain a TextView with the id tripHeader, because binding casts
     * that view.
     */
    public final int layoutRes;

    public static final class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Stays null until the first bind creates it.
         */
        public HashMap viewCache;
        public final View containerView;

        public ViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public TripHeaderItem(int headerResId, int layoutRes) {
        this.headerResId = headerResId;
        this.layoutRes = layoutRes;
        mEnabled = false;
        mHidden = false;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TripHeaderItem) && this.headerResId == ((TripHeaderItem) obj).headerResId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Returns the resource id itself, which keeps it consistent with equals.
        return this.headerResId;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder holder, int i, List list) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        int headerResId2 = this.headerResId;
        int tripHeader = R.id.tripHeader;
        // The cache lookup is done inline: the map is created on first bind, and the view is found
        // once and stored.
        if (viewHolder.viewCache == null) {
            viewHolder.viewCache = new HashMap();
        }
        View view = (View) viewHolder.viewCache.get(Integer.valueOf(tripHeader));
        if (view == null) {
            View containerView = viewHolder.getContainerView();
            // With no container view the lookup gives null and nothing is cached.
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(tripHeader);
                viewHolder.viewCache.put(Integer.valueOf(tripHeader), view);
            }
        }
        TextView textView = (TextView) view;
        // The string is resolved through the TextView's own context, so it follows that context's
        // configuration and locale.
        textView.setText(textView.getContext().getString(headerResId2));
    }
}
