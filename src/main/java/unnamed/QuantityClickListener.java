/*
 * Steps a QuantityPicker's value up (mode 0) or down (mode 1) on each tap, enables or disables its
 * arrow buttons to match the new value, and tells the picker's listener the new position. Both
 * modes read and write the picker's value, minValue, maxValue and listener fields directly. Any
 * other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.ui.QuantityPicker;

import app.trip.details.PositionCallback;

public final class QuantityClickListener
implements View.OnClickListener {
    public final Object picker;
    public final int mode;

    public QuantityClickListener(int n, Object object) {
        this.mode = n;
        this.picker = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int newPosition = ((QuantityPicker)this.picker).value + 1;
                // A step past maxValue is ignored: with value 5 and maxValue 5, newPosition 6
                // returns without changing anything or notifying the listener.
                if (app.util.AppUtilsKt.isGreaterThan(newPosition, ((QuantityPicker)this.picker).maxValue)) {
                    return;
                }
                ((QuantityPicker)this.picker).setValue(newPosition);
                // Reaching the maximum disables the up arrow; for example, with maxValue 5 and
                // value 4 the tap sets 5 and disables up, and because 5 is above minValue it also
                // enables down.
                if (app.util.AppUtilsKt.isEqual(((QuantityPicker)this.picker).value, ((QuantityPicker)this.picker).maxValue)) {
                    ImageView imageView = (ImageView)((QuantityPicker)this.picker)._$_findCachedViewById(R.id.arrowUp);
                    app.util.AppUtilsKt.disable(imageView);
                }
                if (app.util.AppUtilsKt.isGreaterThan(((QuantityPicker)this.picker).value, ((QuantityPicker)this.picker).minValue)) {
                    ImageView imageView = (ImageView)((QuantityPicker)this.picker)._$_findCachedViewById(R.id.arrowDown);
                    app.util.AppUtilsKt.enable(imageView);
                }
                PositionCallback positionCallback = ((QuantityPicker)this.picker).listener;
                if (positionCallback == null) return;
                positionCallback.onPositionSelected(newPosition);
                return;
            }
            case 1: {
                int newPosition = ((QuantityPicker)this.picker).value - 1;
                // The floor checked here is zero, not minValue: value 1 gives newPosition 0 and
                // returns, while minValue only decides when the down arrow is disabled.
                if (app.util.AppUtilsKt.isZero(newPosition)) {
                    return;
                }
                ((QuantityPicker)this.picker).setValue(newPosition);
                if (app.util.AppUtilsKt.isLessThan(((QuantityPicker)this.picker).value, ((QuantityPicker)this.picker).maxValue)) {
                    ImageView imageView = (ImageView)((QuantityPicker)this.picker)._$_findCachedViewById(R.id.arrowUp);
                    app.util.AppUtilsKt.enable(imageView);
                }
                if (app.util.AppUtilsKt.isEqual(((QuantityPicker)this.picker).value, ((QuantityPicker)this.picker).minValue)) {
                    ImageView imageView = (ImageView)((QuantityPicker)this.picker)._$_findCachedViewById(R.id.arrowDown);
                    app.util.AppUtilsKt.disable(imageView);
                }
                // The listener is optional and is told newPosition only after both arrows have
                // been updated.
                PositionCallback positionCallback = ((QuantityPicker)this.picker).listener;
                if (positionCallback == null) return;
                positionCallback.onPositionSelected(newPosition);
                return;
            }
        }
        throw null;
    }
}
