/*
 * LinearLayout that inflates the busy-hours bar layout into itself and offers a lazily built cache
 * for looking up its child views by id.
 */
package app.prinelio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BusyHourBarView extends LinearLayout {
    public HashMap viewCache;

    // Bit 4 of defaultsMask selects the default style 0; the attribute set is not passed on.
    public BusyHourBarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // With attachToRoot set to true, the inflated views become children of this view, so
        // findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.view_busy_hours_bar, this, true);
    }

    /**
     * The map is created on first use. A miss calls findViewById and stores the result; a stored
     * null reads back as a miss, so that id is looked up again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
