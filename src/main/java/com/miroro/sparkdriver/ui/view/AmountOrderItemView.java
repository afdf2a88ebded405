/*
 * A selectable value box: it inflates its layout into itself, shows a string in the value text
 * view and switches between two looks. applySelectedStyle swaps the root background to
 * selectedBackgroundRes and sets white text. applyDefaultStyle restores defaultBackgroundRes and
 * the text colors captured at construction, so the two can be called in any order and any number
 * of times. Child views are reached through findCachedViewById, which remembers each lookup by id.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

/**
 * Value box with a default and a selected background style.
 */
public final class AmountOrderItemView extends ConstraintLayout {
    public int defaultBackgroundRes;
    public int selectedBackgroundRes;
    public final ColorStateList defaultTextColors;
    public HashMap viewCache;

    public AmountOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.amount_order_items_view, this, true);
        TypedArray resource = context.obtainStyledAttributes(attrs, R.styleable.AmountOrderItemView, 0, 0);
        defaultBackgroundRes = resource.getResourceId(0, R.drawable.background_circle_white_border_grey);
        selectedBackgroundRes = resource.getResourceId(0, R.drawable.btn_background_blue);

        ((ConstraintLayout) findCachedViewById(R.id.rootLayout)).setBackgroundResource(defaultBackgroundRes);
        // Captured after inflation and before any style call, so it holds the layout's own color
        // state list for all states. applyDefaultStyle puts it back after applySelectedStyle has
        // replaced it with a single color.
        defaultTextColors = ((TextView) findCachedViewById(R.id.tvValue)).getTextColors();
        resource.recycle();
    }

    public final void applySelectedStyle() {
        ((ConstraintLayout) findCachedViewById(R.id.rootLayout)).setBackgroundResource(selectedBackgroundRes);
        ((TextView) findCachedViewById(R.id.tvValue)).setTextColor(AppUtilsKt.getColor(this, R.color.white));
    }

    public final void applyDefaultStyle() {
        ((ConstraintLayout) findCachedViewById(R.id.rootLayout)).setBackgroundResource(defaultBackgroundRes);
        ((TextView) findCachedViewById(R.id.tvValue)).setTextColor(defaultTextColors);
    }

    public final void setValue(String value) {
        TextView tvValue = (TextView) this.findCachedViewById(R.id.tvValue);
        Intrinsics.checkNotNullExpressionValue(tvValue, "tvValue");
        tvValue.setText(value);
    }


    /**
     * The map is created on first use and each id is looked up once, after which the same view is
     * returned. A null result is stored too, but because get then returns null, the next call runs
     * findViewById again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
