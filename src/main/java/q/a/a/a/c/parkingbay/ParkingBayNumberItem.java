/*
 * Represents one parking bay number as a header item in a FlexibleAdapter list. The adapter calls
 * createViewHolder with the inflated trip_parking_bay_number_main view and then bindViewHolder.
 * bindViewHolder writes the number, or a not-available text when it is null, and attaches
 * debounced click handlers to the edit icon and to the container. The inner view holder caches
 * findViewById results per id, so repeated binds don't search the view tree again. Equality and
 * hash code depend only on the bay number, so two items with the same number count as the same
 * item.
 */
package q.a.a.a.c.parkingbay;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

import unnamed.TextCardItem;

public final class ParkingBayNumberItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    /**
     * Checked non-null at construction and exposed as a public field.
     */
    public final io.reactivex.subjects.PublishSubject<Integer> itemClickObserver;
    /**
     * Nullable and mutable. Null shows the not-available text, and because equals and hashCode
     * read this field, changing it changes the item's identity.
     */
    public String parkingBayNumber;

    public final class ParkingBayViewHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        /**
         * Creates the cache on first use. A null result from findViewById is stored, but it reads
         * back as a miss, so the lookup is retried on the next call.
         */
        public View findViewCached(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View containerView = getContainerView();
            // With no container view it returns null and caches nothing.
            if (containerView == null) {
                return null;
            }
            View findViewById = containerView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * The bound item is the outer instance whose createViewHolder made this holder.
         */
        public ParkingBayNumberItem getItem() {
            return ParkingBayNumberItem.this;
        }

        public ParkingBayViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }
    }

    public ParkingBayNumberItem(String parkingBayNumber, io.reactivex.subjects.PublishSubject<Integer> bVar) {
        Intrinsics.checkNotNullParameter(bVar, "itemClickObserver");
        this.parkingBayNumber = parkingBayNumber;
        this.itemClickObserver = bVar;
    }

    public boolean equals(Object obj) {
        // Example: items holding "12" and "12" are equal; two items with null numbers are also
        // equal, since areEqual treats two nulls as equal.
        return (obj instanceof ParkingBayNumberItem) && Intrinsics.areEqual(this.parkingBayNumber, ((ParkingBayNumberItem) obj).parkingBayNumber);
    }

    public int hashCode() {
        String str = this.parkingBayNumber;
        if (str != null) {
            return str.hashCode();
        }
        // A null number hashes to 0, which keeps hashCode consistent with equals for two null
        // items.
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_parking_bay_number_main;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new ParkingBayViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        ParkingBayViewHolder holder = (ParkingBayViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        String str = this.parkingBayNumber;
        // Example: "12" is formatted through hash_format with "12" as the argument; a null number
        // uses parking_number_not_available instead.
        String bayNumberText = str != null ? app.util.AppUtilsKt.getStringFromContentArgs(holder, R.string.hash_format, str) : app.util.AppUtilsKt.getStringFromContent(holder, R.string.parking_number_not_available);
        ((TripDetailsBaseItemView) holder.findViewCached(R.id.parkingBayText)).setValueText(bayNumberText);
        ImageView imageView = (ImageView) holder.findViewCached(R.id.ic_setParkingNumber);
        Intrinsics.checkNotNullExpressionValue(imageView, "ic_setParkingNumber");
        // The icon and the container get the same handler class with this holder, told apart by
        // the first argument: 0 for the icon and 1 for the container.
        app.util.AppUtilsKt.setClickListenerWithDebounce(imageView, new TextCardItem(0, holder));
        ConstraintLayout constraintLayout = (ConstraintLayout) holder.findViewCached(R.id.parkingBayNumberContainer);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "parkingBayNumberContainer");
        app.util.AppUtilsKt.setClickListenerWithDebounce(constraintLayout, new TextCardItem(1, holder));
    }
}
