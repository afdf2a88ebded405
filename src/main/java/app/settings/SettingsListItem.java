/*
 * A FlexibleAdapter row for the settings list. It shows a label, hides the trailing indicator on
 * the logout row, and on click sends its label into a PublishSubject so that a subscriber can tell
 * which row was chosen. The holder caches views by id after the first lookup. Rows are equal and
 * hash alike when their labels match, whichever subject they carry.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsListItem extends AbstractFlexibleItem<SettingsListItem.SettingsListItemHolder> {

    /**
     * Serves both as the row's identity and as the value emitted on click, so two rows with the
     * same text cannot be told apart by either.
     */
    public final String label;
    /**
     * Receives this row's label on each click, so subscribers get the text rather than a position.
     */
    public final PublishSubject<String> itemClickObserver;

    public SettingsListItem(String itemLabel, PublishSubject<String> itemClickObserver) {
        Intrinsics.checkNotNullParameter(itemLabel, "itemLabel");
        Intrinsics.checkNotNullParameter(itemClickObserver, "itemClickObserver");
        this.label = itemLabel;
        this.itemClickObserver = itemClickObserver;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.settings_list_item;
    }

    @Override
    public SettingsListItemHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new SettingsListItemHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter,
                               SettingsListItemHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");

        String label = this.label;
        PublishSubject<String> itemClickObserver = this.itemClickObserver;
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(itemClickObserver, "infoClickObserver");
        TextView textView = (TextView) holder.findView(R.id.settingLabel);
        Intrinsics.checkNotNullExpressionValue(textView, "settingLabel");
        textView.setText(label);
        ImageView imageView = (ImageView) holder.findView(R.id.indicatorImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "indicatorImageView");
        // The logout row hides its indicator. The match
        // is on the localized string, so the label must come from the same resource.
        imageView.setVisibility(((Intrinsics.areEqual(label, AppUtilsKt.getStringFromContent(holder, R.string.action_logout))) ? View.GONE : View.VISIBLE));
        // The whole row container is the click target, not only the label. Each bind makes a new
        // ItemClickAction that captures the current label and subject.
        ConstraintLayout listItemContainer = (ConstraintLayout) holder.findView(R.id.listItemContainer);
        Intrinsics.checkNotNullExpressionValue(listItemContainer, "listItemContainer");
        // the default debounce delay applies
        AppUtilsKt.setClickListenerWithDebounce(listItemContainer, new ItemClickAction(itemClickObserver, label));
    }

    /**
     * A static nested holder, so it can be reused for any SettingsListItem.
     */
    public static final class SettingsListItemHolder extends FlexibleViewHolder {

        public final View containerView;

        public SettingsListItemHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        public HashMap views;

        /**
         * Stores a found view by its id. A null result is stored too but reads back as a miss, so
         * it is looked up again on the next call.
         */
        public View findView(int i) {
            if (this.views == null) {
                this.views = new HashMap();
            }
            View view = (View) views.get(i);
            if (view != null) return view;
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            View findViewById = containerView.findViewById(i);
            views.put(i, findViewById);
            return findViewById;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Only the label is compared; the click subject is ignored.
        if (!(other instanceof SettingsListItem)) {
            return false;
        } else {
            return (Intrinsics.areEqual(this.label, ((SettingsListItem) other).label));
        }
    }

    @Override
    public int hashCode() {
        // The label is non-null by construction, so this cannot throw, and it agrees with equals
        // by using only the label.
        return this.label.hashCode();
    }
}
