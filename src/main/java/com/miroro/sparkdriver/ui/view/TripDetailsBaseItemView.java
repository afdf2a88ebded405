/*
 * Inflates a label/value row for the trip details screen and styles its three TextViews (order id
 * label, label, value) from XML attributes: text, pixel text size, colour, font, max lines,
 * ellipsize and visibility. All styling happens once in the constructor. Afterwards the setters
 * change text or colour and show or hide a TextView depending on whether its text is blank. Child
 * views are fetched through _$_findCachedViewById, which memoises findViewById results in
 * viewCache, and a subclass may override it with its own cache.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.text.StringsKt;

import app.util.AppUtilsKt;

/**
 * General view for trip details screen.
 * <ul>
 *     <li>Contains label and value {@link TextView} views.</li>
 *     <li>Supports attributes defined in {@link R.styleable#TripDetailsBaseItemView}</li>
 * </ul>
 */
public class TripDetailsBaseItemView extends ConstraintLayout {
    /**
     * Filled lazily by _$_findCachedViewById; stays null until the first lookup.
     */
    public HashMap viewCache;

    public TripDetailsBaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripDetailsBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before any _$_findCachedViewById call, or the lookups return
        // null and the setText calls below throw.
        AppUtilsKt.inflateView(this, R.layout.trip_details_base_item_view, true);

        // The numeric indices used below are positions in R.styleable.TripDetailsBaseItemView and
        // must follow that array's order; the array is recycled once every value has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TripDetailsBaseItemView, defStyleAttr, 0);

        TextView orderIdLabel = (TextView) _$_findCachedViewById(R.id.orderIdLabel);
        TextView label = (TextView) _$_findCachedViewById(R.id.label);
        TextView value = (TextView) _$_findCachedViewById(R.id.value);

        // getText returns null for an absent attribute, and the TextView then holds empty text,
        // which the blank checks below treat as hidden.
        orderIdLabel.setText(typedArray.getText(8));
        label.setText(typedArray.getText(5));
        value.setText(typedArray.getText(12));

        applyTextSize(context, typedArray, label, 7);
        applyTextSize(context, typedArray, value, 14);

        // Both colours fall back to R.color.grey when the attribute is unset.
        label.setTextColor(typedArray.getColor(6, ContextCompat.getColor(context, R.color.grey)));
        value.setTextColor(typedArray.getColor(13, ContextCompat.getColor(context, R.color.grey)));

        // When the attribute is absent, the label gets the regular font and the value the medium
        // one.
        applyTypeface(context, typedArray, label, 3, false);
        applyTypeface(context, typedArray, value, 10, true);

        // The order id label is hidden when its flag is true or its text is blank; the label
        // itself is never hidden here.
        boolean orderIdLabelIsHidden = typedArray.getBoolean(0, false)
                || StringsKt.isBlank(orderIdLabel.getText());
        AppUtilsKt.changeVisibility(orderIdLabel, !orderIdLabelIsHidden);

        boolean valueIsHidden = typedArray.getBoolean(1, false)
                || StringsKt.isBlank(value.getText());
        AppUtilsKt.changeVisibility(value, !valueIsHidden);

        // Integer.MAX_VALUE as the default means no line limit.
        label.setMaxLines(typedArray.getInt(4, Integer.MAX_VALUE));
        value.setMaxLines(typedArray.getInt(11, Integer.MAX_VALUE));
        applyEllipsize(typedArray, label, 2);
        applyEllipsize(typedArray, value, 9);

        typedArray.recycle();

    }

    /**
     * resId must be a colour resource id, which is resolved against the view's theme; a plain ARGB
     * int would fail the lookup.
     */
    public final void setTextColorFromRes(TextView textView, int resId) {
        textView.setTextColor(
                ResourcesCompat.getColor(textView.getResources(), resId, textView.getContext().getTheme())
        );
    }

    public final void applyEllipsize(TypedArray typedArray, TextView textView, int attribute) {
        if (typedArray.hasValue(attribute)) {
            // The integer picks by position from TruncateAt.values(), so 0 gives START and 2 gives
            // END; a value outside the enum's range throws ArrayIndexOutOfBoundsException, and
            // nothing changes when the attribute is absent.
            TextUtils.TruncateAt style = TextUtils.TruncateAt.values()[typedArray.getInteger(attribute, 0)];
            textView.setEllipsize(style);
        }
    }

    public final void applyTypeface(Context context, TypedArray typedArray, TextView textView, int attribute, boolean isBold) {
        // In the layout editor preview no font is loaded, and the TextView keeps whatever typeface
        // its layout gives it.
        if (!(this.isInEditMode())) {
            int fontFamily = typedArray.getResourceId(attribute, isBold ? R.font.rubik_medium : R.font.rubik_regular);
            textView.setTypeface(ResourcesCompat.getFont(context, fontFamily));
        }
    }

    public final void applyTextSize(Context context, TypedArray typedArray, TextView textView, int attribute) {
        int defaultTextSize = context.getResources().getDimensionPixelSize(R.dimen.trip_item_text_size);
        int textSize = typedArray.getDimensionPixelSize(attribute, defaultTextSize);
        // The size is already in pixels, so COMPLEX_UNIT_PX stops setTextSize from scaling it
        // again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public final void setupOrderIdText(String txt) {
        TextView orderIdLabel = (TextView) _$_findCachedViewById(R.id.orderIdLabel);
        orderIdLabel.setText(txt);
        // Shown whatever txt holds, even when it is blank, unlike the label and value setters.
        AppUtilsKt.setVisible(orderIdLabel);
    }

    public final void setLabelText(int value) {
        TextView label = (TextView) _$_findCachedViewById(R.id.label);
        // value is a string resource id here, not a number to display.
        label.setText(value);
        AppUtilsKt.changeVisibility(label, !StringsKt.isBlank(label.getText()));
    }

    public final void setLabelText(String txt) {
        TextView label = (TextView) _$_findCachedViewById(R.id.label);
        label.setText(txt);
        AppUtilsKt.changeVisibility(label, !StringsKt.isBlank(label.getText()));
    }

    /**
     * resId is resolved as a colour resource, not used as a colour value.
     */
    public final void setValueColor(int resId) {
        setTextColorFromRes((TextView) _$_findCachedViewById(R.id.value), resId);
    }

    public final void setValueText(int value) {
        TextView valueView = (TextView) _$_findCachedViewById(R.id.value);
        valueView.setText(value);
        AppUtilsKt.changeVisibility(valueView, !StringsKt.isBlank(valueView.getText()));
    }

    public final void setValueText(String value) {
        TextView valueView = (TextView) _$_findCachedViewById(R.id.value);
        valueView.setText(value);
        AppUtilsKt.changeVisibility(valueView, !StringsKt.isBlank(valueView.getText()));
    }

    public final void setLabelColor(int color) {
        // The color argument is passed on as a resource id, not as an ARGB value.
        setTextColorFromRes((TextView) _$_findCachedViewById(R.id.label), color);
    }

    // Looks up a child view by id, caching the result.
    public View _$_findCachedViewById(int id) {
        // Created on first use, which also covers the calls made from the constructor.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // Only non-null hits return early, so a missing id is stored as null and searched for
        // again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
