/*
 * Shows the given package locations as a single-choice list of radio buttons and sends the chosen
 * one to an Observer. The adapter keeps the checked index in selectedPosition, which starts at 0.
 * The constructor reports the first location right away, so the observer has a value before any
 * tap. Each view holder wires a click listener that moves the selection, asks the RecyclerView to
 * redraw the old and new rows, and emits the newly chosen string. onBindViewHolder then checks
 * only the row whose position equals selectedPosition.
 */
package app.features.trips.confirmlocation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmLocationAdapter extends RecyclerView.Adapter {
    /**
     * Index into packageLocations of the checked row; it starts at 0, which matches the location
     * emitted by the constructor.
     */
    public int selectedPosition;
    public final String[] packageLocations;
    public final Observer<String> packageLocationObserver;

    public ConfirmLocationAdapter(String[] packageLocationList, Observer<String> packageLocationObserver) {
        Intrinsics.checkNotNullParameter(packageLocationList, "packageLocationList");
        Intrinsics.checkNotNullParameter(packageLocationObserver, "packageLocationObserver");
        this.packageLocations = packageLocationList;
        this.packageLocationObserver = packageLocationObserver;
        // The array must hold at least one entry; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        packageLocationObserver.onNext(packageLocationList[0]);
    }

    @Override
    public int getItemCount() {
        return this.packageLocations.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with a null root, so the row is not given layout params from the parent at this
        // point.
        View view = View.inflate(parent.getContext(), R.layout.confirm_location_list_item, null);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
        RadioButton radioButton = (RadioButton) locationViewHolder.findCachedView(R.id.radioButton);
        Intrinsics.checkNotNullExpressionValue(radioButton, "holder.radioButton");
        radioButton.setText(this.packageLocations[position]);
        RadioButton radioButton2 = (RadioButton) locationViewHolder.findCachedView(R.id.radioButton);
        Intrinsics.checkNotNullExpressionValue(radioButton2, "holder.radioButton");
        // Checked state is set on every bind, true or false, because holders are recycled; a
        // reused row would otherwise keep the check from its earlier position.
        radioButton2.setChecked(position == this.selectedPosition);
    }

    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;
        /**
         * Created lazily and filled by findCachedView, mapping view id to found view so each id is
         * normally looked up once per holder.
         */
        public HashMap cache;

        public LocationViewHolder(View containerView) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            // containerView must be assigned before the listener setup below, because
            // findCachedView reads it to find the radio button.
            this.containerView = containerView;
            ((RadioButton) findCachedView(R.id.radioButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int previousSelectedPosition = ConfirmLocationAdapter.this.selectedPosition;
                    // The adapter position is read at click time, so the index follows the row
                    // even after the holder has been rebound to another position.
                    ConfirmLocationAdapter.this.selectedPosition = LocationViewHolder.this.getAdapterPosition();
                    // Both rows are notified so the old one rebinds unchecked and the new one
                    // checked; for example, moving from 0 to 2 rebinds rows 0 and 2, and tapping
                    // the checked row rebinds it twice.
                    ConfirmLocationAdapter.this.notifyItemChanged(previousSelectedPosition);
                    ConfirmLocationAdapter.this.notifyItemChanged(ConfirmLocationAdapter.this.selectedPosition);
                    ConfirmLocationAdapter.this.packageLocationObserver.onNext(ConfirmLocationAdapter.this.packageLocations[ConfirmLocationAdapter.this.selectedPosition]);
                }
            });
        }

        public View getContainerView() {
            return this.containerView;
        }

        public View findCachedView(int i) {
            if (this.cache == null) {
                this.cache = new HashMap();
            }
            // A cached null counts as a miss, so an id absent from the layout is searched again on
            // each call.
            View view = (View) this.cache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            View findViewById = containerView.findViewById(i);
            this.cache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
    }
}
