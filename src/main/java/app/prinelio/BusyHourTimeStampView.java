/*
 * LinearLayout that inflates the busy-hour time-stamp layout into itself. setupView writes a label
 * into its timeText view, which is found once and kept in a lazily created map from id to view.
 */
package app.prinelio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BusyHourTimeStampView extends LinearLayout {
    public HashMap viewCache;

    // Bit 4 of defaultsMask selects the default style 0; the attribute set is not passed on.
    public BusyHourTimeStampView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // With attachToRoot set to true, timeText becomes a child of this view, so findViewById
        // can reach it.
        LayoutInflater.from(context).inflate(R.layout.view_busy_hour_bar_time_stamp, this, true);
    }

    public final void setupView(String text) {
        int timeTextId = R.id.timeText;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // After the first call, the lookup hits the map instead of walking the view tree.
        View view = (View) this.viewCache.get(timeTextId);
        if (view == null) {
            view = findViewById(timeTextId);
            this.viewCache.put(timeTextId, view);
        }
        // A view of another type throws ClassCastException here; a missing view passes the cast as
        // null and then fails the check below.
        TextView timeText = (AppCompatTextView) view;

        Intrinsics.checkNotNullExpressionValue(timeText, "timeText");
        timeText.setText(text);
    }
}
