/*
 * A FlexibleAdapter row that renders one DiagnosticDetail. It writes the label and the error text,
 * then switches on the status to show either a progress spinner or an indicator icon and to show
 * or hide the error text. Its holder caches views by id, so each view is looked up once per holder
 * as long as it is found. Items compare and hash by their DiagnosticDetail, so two items with
 * equal details count as the same row.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticItem extends AbstractFlexibleItem<DiagnosticItem.DiagnosticHolder> {

    /**
     * Set at construction and never changed by binding. A status change therefore means building a
     * new item, which is what OnTokenValidated does.
     */
    public final DiagnosticDetail diagnostic;

    public DiagnosticItem(DiagnosticDetail diagnostics) {
        Intrinsics.checkNotNullParameter(diagnostics, "diagnostics");
        this.diagnostic = diagnostics;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_diagnostic;
    }

    @Override
    public DiagnosticHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new DiagnosticHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter,
                               DiagnosticHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");

        DiagnosticDetail diagnostics = this.diagnostic;

        Intrinsics.checkNotNullParameter(diagnostics, "diagnostics");
        TextView textView = (TextView) holder.findView(R.id.tvDiagnosticLabel);
        Intrinsics.checkNotNullExpressionValue(textView, "tvDiagnosticLabel");
        // The label is non-null by construction. errorDetail may be null, which leaves the
        // sub-label empty.
        textView.setText(diagnostics.label);
        TextView diagnosticSubLabel = (TextView) holder.findView(R.id.tvDiagnosticSubLabel);
        Intrinsics.checkNotNullExpressionValue(diagnosticSubLabel, "tvDiagnosticSubLabel");
        diagnosticSubLabel.setText(diagnostics.errorDetail);

        // The branches follow the declaration order of DiagnosticStatus: 0 is LOADING, 1 is ERROR,
        // 2 is WARNING and 3 is COMPLETE. Reordering or inserting constants there changes which
        // branch a status takes here. Each branch sets the visibility of all three views, because
        // holders are recycled and would otherwise keep the previous row's state.
        int ordinal = diagnostics.status.ordinal();
        // Loading shows the spinner and hides the icon and the error text. The icon image is left
        // unchanged but is not visible.
        if (ordinal == 0) {
            ProgressBar diagnosticProgress = (ProgressBar) holder.findView(R.id.diagnosticProgress);
            Intrinsics.checkNotNullExpressionValue(diagnosticProgress, "diagnosticProgress");
            AppUtilsKt.setVisible(diagnosticProgress);
            ImageView ivIndicator = (ImageView) holder.findView(R.id.ivIndicatorIcon);
            Intrinsics.checkNotNullExpressionValue(ivIndicator, "ivIndicatorIcon");
            AppUtilsKt.setGone(ivIndicator);
            TextView diagnosticSubLabel2 = (TextView) holder.findView(R.id.tvDiagnosticSubLabel);
            Intrinsics.checkNotNullExpressionValue(diagnosticSubLabel2, "tvDiagnosticSubLabel");
            AppUtilsKt.setGone(diagnosticSubLabel2);
        } else if (ordinal == 1) {
            ProgressBar diagnosticProgress = (ProgressBar) holder.findView(R.id.diagnosticProgress);
            Intrinsics.checkNotNullExpressionValue(diagnosticProgress, "diagnosticProgress");
            AppUtilsKt.setGone(diagnosticProgress);
            ImageView ivIndicator = (ImageView) holder.findView(R.id.ivIndicatorIcon);
            Intrinsics.checkNotNullExpressionValue(ivIndicator, "ivIndicatorIcon");
            AppUtilsKt.setVisible(ivIndicator);
            TextView diagnosticSubLabel2 = (TextView) holder.findView(R.id.tvDiagnosticSubLabel);
            Intrinsics.checkNotNullExpressionValue(diagnosticSubLabel2, "tvDiagnosticSubLabel");
            AppUtilsKt.setVisible(diagnosticSubLabel2);
            // Fetched again through findView, so the cache returns the same view as ivIndicator.
            ImageView ivIndicator2 = (ImageView) holder.findView(R.id.ivIndicatorIcon);
            //noinspection ConstantConditions
            ivIndicator2.setImageResource(R.drawable.ic_exclamation_point);
        } else if (ordinal == 2) {
            // Warning is the same as error but uses the orange warning image.
            ProgressBar diagnosticProgress = (ProgressBar) holder.findView(R.id.diagnosticProgress);
            Intrinsics.checkNotNullExpressionValue(diagnosticProgress, "diagnosticProgress");
            AppUtilsKt.setGone(diagnosticProgress);
            ImageView ivIndicator = (ImageView) holder.findView(R.id.ivIndicatorIcon);
            Intrinsics.checkNotNullExpressionValue(ivIndicator, "ivIndicatorIcon");
            AppUtilsKt.setVisible(ivIndicator);
            TextView diagnosticSubLabel2 = (TextView) holder.findView(R.id.tvDiagnosticSubLabel);
            Intrinsics.checkNotNullExpressionValue(diagnosticSubLabel2, "tvDiagnosticSubLabel");
            AppUtilsKt.setVisible(diagnosticSubLabel2);
            ImageView ivIndicator2 = (ImageView) holder.findView(R.id.ivIndicatorIcon);
            ivIndicator2.setImageResource(R.drawable.ic_warning_orange);
        } else if (ordinal == 3) {
            ProgressBar diagnosticProgress = (ProgressBar) holder.findView(R.id.diagnosticProgress);
            Intrinsics.checkNotNullExpressionValue(diagnosticProgress, "diagnosticProgress");
            AppUtilsKt.setGone(diagnosticProgress);
            ImageView ivIndicator = (ImageView) holder.findView(R.id.ivIndicatorIcon);
            Intrinsics.checkNotNullExpressionValue(ivIndicator, "ivIndicatorIcon");
            AppUtilsKt.setVisible(ivIndicator);
            TextView diagnosticSubLabel2 = (TextView) holder.findView(R.id.tvDiagnosticSubLabel);
            Intrinsics.checkNotNullExpressionValue(diagnosticSubLabel2, "tvDiagnosticSubLabel");
            AppUtilsKt.setGone(diagnosticSubLabel2);
            ImageView ivIndicator2 = (ImageView) holder.findView(R.id.ivIndicatorIcon);
            ivIndicator2.setImageResource(R.drawable.ic_success_check);
        }
    }

    /**
     * A static nested class, so it holds no reference to an item and can be bound to any
     * DiagnosticItem.
     */
    public static final class DiagnosticHolder extends FlexibleViewHolder {

        public final View containerView;

        public DiagnosticHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Maps a view id to its view. It is created on the first findView call.
         */
        public HashMap views;

        /**
         * Returns the cached view for an id, or else finds it under the container and caches the
         * result. A null result is stored but reads back as a miss, so ids missing from the layout
         * are searched again on every call. For example, findView(R.id.tvDiagnosticLabel) searches
         * on the first bind and afterwards returns the stored TextView.
         */
        public View findView(int i) {
            if (views == null) {
                views = new HashMap();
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
        // Matches only other DiagnosticItems whose details are equal by value, as
        // DiagnosticDetail.equals defines it.
        if (!(other instanceof DiagnosticItem)) {
            return false;
        } else {
            return (Intrinsics.areEqual(this.diagnostic, ((DiagnosticItem) other).diagnostic));
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only the detail.
        return this.diagnostic.hashCode();
    }
}
