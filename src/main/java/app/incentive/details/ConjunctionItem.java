/*
 * Shows a conjunction word between incentive events as one row of a FlexibleAdapter list. The item
 * keeps the text, createViewHolder builds a holder around the inflated layout, and bindViewHolder
 * writes the text into the holder's TextView. Equality and hashing depend only on the text, so the
 * adapter treats rows with the same text as the same item.
 */
package app.incentive.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ConjunctionItem extends AbstractFlexibleItem {

    /**
     * The text shown in the row; it may be null, and equals and hashCode handle that case.
     */
    public final String conjunctionText;

    /**
     * A holder that only keeps its root view and caches child lookups.
     */
    public static final class ConjunctionViewHolder extends FlexibleViewHolder {
        /**
         * Maps view id to found view. It is created on the first lookup, so it stays null until
         * then.
         */
        public HashMap _$_findViewCache;

        public final View itemView;

        // Looks up a child view by id, caching found views in _$_findViewCache
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
            // A cache hit skips findViewById.
            if (view != null) {
                return view;
            }
            View root = getItemView();
            // With no root view, the method returns null and stores nothing.
            if (root == null) {
                return null;
            }
            View findViewById = root.findViewById(id);
            // A null result is also stored. Because get then returns null for that id, the next
            // call searches again instead of reusing the stored null.
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }

        public View getItemView() {
            return this.itemView;
        }

        public ConjunctionViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            // The adapter check runs after the super call, because Java requires the super call to
            // come first.
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.itemView = view;
        }
    }

    public ConjunctionItem(String conjunctionText) {
        this.conjunctionText = conjunctionText;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConjunctionItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.conjunctionText, ((ConjunctionItem) other).conjunctionText);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ConjunctionViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        String text = this.conjunctionText;
        return text != null ? text.hashCode() : 0;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The cast assumes the adapter passes the holder made by createViewHolder.
        ConjunctionViewHolder conjunctionViewHolder = (ConjunctionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(conjunctionViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        String text = this.conjunctionText;
        // Fails fast if the layout has no view with the conjunctionText id.
        TextView textView = (TextView) conjunctionViewHolder._$_findCachedViewById(R.id.conjunctionText);
        Intrinsics.checkNotNullExpressionValue(textView, "conjunctionText");
        textView.setText(text);
    }

    @Override
    public int getLayoutRes() {
        // The layout inflated for this row; it must contain the conjunctionText view.
        return R.layout.item_incentive_event_conjunction;
    }
}
