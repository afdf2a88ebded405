/*
 * Maps each style of the vertical connector between trip-detail rows to the resource set as its
 * background; NONE resolves to a transparent colour.
 */
package app.trip.details;

import com.miroro.sparkdriver.R;

public enum LineType {
    NONE {
        @Override
        public int getLineResId() {
            return android.R.color.transparent;
        }
    },
    SOLID {
        @Override
        public int getLineResId() {
            return R.color.sw_blue_100;
        }
    },
    DASHED {
        @Override
        public int getLineResId() {
            return R.drawable.dashed_line;
        }
    };

    public abstract int getLineResId();
}
