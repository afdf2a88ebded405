/*
 * One grid cell of the chooser, wrapping a ResolveInfo and the observer that receives the user's
 * pick. The adapter takes its layout and view holder from this item, then calls bindViewHolder.
 * That loads the activity's label and icon through the package manager, fills the cell, and sets a
 * click handler that sends a DefaultNavComponentInfo, built from a label plus the package and
 * class name, to the observer. Equality and hashing use only the ResolveInfo, so two items for the
 * same entry are equal whatever their observer.
 */
package app.driver.chooser;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChooserListItem extends AbstractFlexibleItem {
    public final ResolveInfo resolveInfo;
    public final Observer<DefaultNavComponentInfo> navSelectObserver;

    public ChooserListItem(ResolveInfo resolveInfo, Observer<DefaultNavComponentInfo> navSelectObserver) {
        Intrinsics.checkNotNullParameter(resolveInfo, "resolveInfo");
        Intrinsics.checkNotNullParameter(navSelectObserver, "navSelectObserver");
        this.resolveInfo = resolveInfo;
        this.navSelectObserver = navSelectObserver;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChooserListItem) {
            return Intrinsics.areEqual(this.resolveInfo, ((ChooserListItem) obj).resolveInfo);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ChooserViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.resolveInfo.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ChooserViewHolder holder;
        ResolveInfo info;
        holder = (ChooserViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        info = this.resolveInfo;
        Observer<DefaultNavComponentInfo> navDefaultView = this.navSelectObserver;
        Intrinsics.checkNotNullParameter(info, "resolveInfo");
        Intrinsics.checkNotNullParameter(navDefaultView, "navSelectObserver");
        // The cell shows the activity's own label, while the label sent on click comes from the
        // ResolveInfo; both resolve through the package manager of the cell's context.
        ActivityInfo activityInfo = info.activityInfo;
        CharSequence loadLabel = activityInfo.loadLabel(holder.containerView.getContext().getPackageManager());
        Intrinsics.checkNotNullExpressionValue(loadLabel, "loadLabel(containerView.context.packageManager)");
        Drawable loadIcon = activityInfo.loadIcon(holder.containerView.getContext().getPackageManager());
        ((ImageView) holder.findCachedView(R.id.chooserIcon)).setImageDrawable(loadIcon);
        TextView chooserName = (TextView) holder.findCachedView(R.id.chooserName);
        Intrinsics.checkNotNullExpressionValue(chooserName, "chooserName");
        chooserName.setText(loadLabel);
        // This label, not the displayed one, is what gets saved with the selection.
        CharSequence navDefaultLabel = info.loadLabel(holder.containerView.getContext().getPackageManager());
        String pkgName = activityInfo.packageName;
        String clsName = activityInfo.name;
        ConstraintLayout chooserLayout = (ConstraintLayout) holder.findCachedView(R.id.chooserLayout);
        Intrinsics.checkNotNullExpressionValue(chooserLayout, "chooserLayout");
        // Each tap runs a NavInfoEmitter holding this item's package, class, label and observer,
        // via the app's debounced click helper.
        app.util.AppUtilsKt.setClickListenerWithDebounce(chooserLayout, new NavInfoEmitter(navDefaultLabel, pkgName, clsName, holder, navDefaultView));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chooser_list_item;
    }

    /**
     * Holds the cell's root view and caches child lookups by id, so rebinding a recycled cell
     * reuses views already found.
     */
    public final class ChooserViewHolder extends FlexibleViewHolder {
        public final View containerView;
        public HashMap viewCache;

        public ChooserViewHolder(View containerView, FlexibleAdapter<?> flexibleAdapter) {
            super(containerView, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * A cache miss searches the container view and stores the result; a stored null reads back
         * as a miss, so that id is searched again next time.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }
}
