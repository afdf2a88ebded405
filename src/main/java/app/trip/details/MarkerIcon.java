/*
 * Maps each map marker kind to its drawable resource through a per-constant override, so callers
 * pick an icon by enum value instead of by resource id.
 */
package app.trip.details;

import com.miroro.sparkdriver.R;

public enum MarkerIcon {
    DROP_PIN {
        @Override
        public int getIconResId() {
            return R.drawable.drop_pin_dark_blue;
        }
    },
    DROP_PIN_GREEN {
        @Override
        public int getIconResId() {
            return R.drawable.drop_pin_green;
        }
    },
    DROP_PIN_ORANGE {
        @Override
        public int getIconResId() {
            return R.drawable.drop_pin_orange;
        }
    },
    DROP_PIN_RED {
        @Override
        public int getIconResId() {
            return R.drawable.drop_pin_red;
        }
    },
    STORE_DOT {
        @Override
        public int getIconResId() {
            return R.drawable.store_dot;
        }
    };

    /**
     * Each constant returns a fixed drawable id; a new constant must override this or the enum
     * does not compile.
     */
    public abstract int getIconResId();
}
