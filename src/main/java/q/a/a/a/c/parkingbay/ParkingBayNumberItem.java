package q.a.a.a.c.parkingbay;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import q1.a.b.FlexibleAdapter;
import q1.a.c.FlexibleViewHolder;

import t1.m.c.Intrinsics;

import unnamed.TextCardItem;

/**
 * A list row for one parking bay number. A null number is shown as not available.
 */
public final class ParkingBayNumberItem extends q1.a.b.k.b {
    public final r1.b.i0.b<Integer> itemClickObserver;
    public String parkingBayNumber;

    public final class ParkingBayViewHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        /**
         * Views are cached by id. A null lookup is stored as null, so it is looked up again on the
         * next call. Without a container view, null is returned and nothing is cached.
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

        public ParkingBayViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }
    }

    public ParkingBayNumberItem(String str, r1.b.i0.b<Integer> bVar) {
        Intrinsics.e(bVar, "itemClickObserver");
        this.parkingBayNumber = str;
        this.itemClickObserver = bVar;
    }

    /**
     * Identity rests on the bay number alone. Two items with the same number are equal even when
     * their click observers differ.
     */
    public boolean equals(Object obj) {
        return (obj instanceof ParkingBayNumberItem) && Intrinsics.a(this.parkingBayNumber, ((ParkingBayNumberItem) obj).parkingBayNumber);
    }

    public int hashCode() {
        String str = this.parkingBayNumber;
        // A null number hashes to 0, which keeps hashCode in step with equals comparing only the
        // number.
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public int a() {
        return R.layout.trip_parking_bay_number_main;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.e(view, "view");
        Intrinsics.e(flexibleAdapter, "adapter");
        return new ParkingBayViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        ParkingBayViewHolder holder = (ParkingBayViewHolder) viewHolder;
        Intrinsics.e(flexibleAdapter, "adapter");
        Intrinsics.e(holder, "holder");
        Intrinsics.e(list, "payloads");
        String str = this.parkingBayNumber;
        // A present number goes through hash_format. A null number falls back to the not-available
        // text.
        String str2 = str != null ? m1.c0.b.w0(holder, R.string.hash_format, str) : m1.c0.b.v0(holder, R.string.parking_number_not_available);
        ((TripDetailsBaseItemView) holder.findViewCached(R.id.parkingBayText)).setValueText(str2);
        ImageView imageView = (ImageView) holder.findViewCached(R.id.ic_setParkingNumber);
        Intrinsics.d(imageView, "ic_setParkingNumber");
        // The icon and the whole container each get a handler, tagged 0 and 1, so tapping either
        // one reacts.
        m1.c0.b.E(imageView, 0L, new TextCardItem(0, holder), 1);
        ConstraintLayout constraintLayout = (ConstraintLayout) holder.findViewCached(R.id.parkingBayNumberContainer);
        Intrinsics.d(constraintLayout, "parkingBayNumberContainer");
        m1.c0.b.E(constraintLayout, 0L, new TextCardItem(1, holder), 1);
    }
}
