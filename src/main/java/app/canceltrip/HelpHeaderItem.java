/*
 * Section header row for the help list that shows one title string. bindViewHolder finds the
 * header text view through the holder's id-to-view cache, filling the cache on first use, and sets
 * the title. equals and hashCode use only the title, so two headers with equal text count as the
 * same item.
 */
package app.canceltrip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class HelpHeaderItem extends AbstractFlexibleItem {

    public final String title;

    public HelpHeaderItem(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HelpHeaderItem) {
            return Intrinsics.areEqual(this.title, ((HelpHeaderItem) obj).title);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new HeaderHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.help_cancel_trip_header_item;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the title.
        return this.title.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The cast assumes the holder came from createViewHolder.
        HeaderHolder headerHolder2 = (HeaderHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(headerHolder2, "holder");
        String str = this.title;
        Intrinsics.checkNotNullParameter(str, "title");
        int header = R.id.header;
        // cached view lookup on the holder
        if (headerHolder2._$_findViewCache == null) {
            headerHolder2._$_findViewCache = new HashMap();
        }
        // A miss, including a stored null, falls through to findViewById on the container view.
        View view = (View) headerHolder2._$_findViewCache.get(Integer.valueOf(header));
        if (view == null) {
            View containerView = headerHolder2.getContainerView();
            // Without a container view nothing is cached and view stays null, so the null check
            // below throws.
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(header);
                headerHolder2._$_findViewCache.put(Integer.valueOf(header), view);
            }
        }
        TextView textView = (TextView) view;
        // Kotlin's null check throws here if the layout has no view with the header id.
        Intrinsics.checkNotNullExpressionValue(textView, "header");
        textView.setText(str);
    }

    /**
     * Holder with the same lazily created cache as the card holder but no lookup method. The item
     * performs the lookup itself.
     */
    public static final class HeaderHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public View getContainerView() {
            return this.containerView;
        }

        public HeaderHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }
}
