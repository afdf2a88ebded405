/*
 * Represents a section header in a FlexibleAdapter list that shows a title string resource in its
 * own layout. Two headers are equal when their title resources match. Binding writes the title
 * into the holder's title view, which is found once and then kept in a per-holder cache.
 */
package app.instructions.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class HeaderInstructionItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * String resource id shown as the header title. It is also the whole basis of equality and the
     * hash code.
     */
    public final int titleRes;

    public HeaderInstructionItem(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Two headers with the same title resource count as the same item, even when they are
     * different instances.
     */
    public boolean equals(Object obj) {
        return obj instanceof HeaderInstructionItem && ((HeaderInstructionItem) obj).titleRes == titleRes;
    }

    public int hashCode() {
        // Consistent with equals: equal items share titleRes, so they also share this hash.
        return titleRes;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.freelancer_item_instruction_header_title;
    }

    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new HeaderViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter,
                  RecyclerView.ViewHolder viewHolder,
                  int i,
                  List list) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(headerViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        int titleRes = this.titleRes;
        int title = R.id.title;
        // Look the title view up through the holder's view cache
        if (headerViewHolder.viewCache == null) {
            // Created on the first bind, so a holder that is never bound allocates no map.
            headerViewHolder.viewCache = new HashMap<>();
        }
        // Later binds of a recycled holder reuse the cached view instead of searching the layout
        // again.
        View view = (View) headerViewHolder.viewCache.get(title);
        if (view == null) {
            View containerView = headerViewHolder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(title);
                // The result is stored even when findViewById returns null. A null entry reads
                // back as null, so the search simply runs again on the next bind.
                headerViewHolder.viewCache.put(title, view);
            }
        }
        ((TextView) view).setText(titleRes);
    }

    public static final class HeaderViewHolder extends FlexibleViewHolder {

        public final View containerView;

        /**
         * Maps view ids to views found under containerView. It is filled by bindViewHolder.
         */
        public HashMap viewCache;

        public HeaderViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

}
