/*
 * A notification row whose icon, label, message and trailing arrow are configured from XML
 * attributes when it is built, and can be updated from code later. The constructor inflates the
 * layout first, because the styled attributes are applied to the inflated children. setLabelView
 * and setMessageView overwrite the text and make the matching TextView visible. That undoes the
 * gone state left when an attribute was absent. All child access goes through findCachedView.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationView extends LinearLayout {
    public HashMap viewCache;

    /**
     * value must be non-null. The label is shown even if the XML left it hidden.
     */
    public final void setLabelView(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        TextView textView = (TextView) findCachedView(R.id.labelView);
        textView.setText(value);
        AppUtilsKt.setVisible(textView);
    }

    public final void setMessageView(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        TextView textView = (TextView) findCachedView(R.id.messageView);
        textView.setText(value);
        AppUtilsKt.setVisible(textView);
    }

    /**
     * Keeps each looked-up child in viewCache by id, with the map created on first use.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * A missing left-image attribute gives resource id 0, which leaves the ImageView with no
     * drawable. An absent label or message hides that TextView, and a present label also sets this
     * whole view visible.
     */
    public NotificationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.notification_view, this, true);
        // Styleable indices: 0 label text, 1 left image, 2 message text, 3 arrow shown
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NotificationView, 0, 0);
        ((ImageView) findCachedView(R.id.leftImageView)).setImageResource(obtainStyledAttributes.getResourceId(1, 0));
        CharSequence text = obtainStyledAttributes.getText(0);
        if (text != null) {
            TextView textView = (TextView) findCachedView(R.id.labelView);
            Intrinsics.checkNotNullExpressionValue(textView, "labelView");
            textView.setText(text);
            AppUtilsKt.setVisible(this);
        } else {
            TextView textView2 = (TextView) findCachedView(R.id.labelView);
            Intrinsics.checkNotNullExpressionValue(textView2, "labelView");
            AppUtilsKt.setGone(textView2);
        }
        // Unlike the label branch, a present message does not change this view's own visibility.
        CharSequence text2 = obtainStyledAttributes.getText(2);
        if (text2 != null) {
            TextView textView3 = (TextView) findCachedView(R.id.messageView);
            Intrinsics.checkNotNullExpressionValue(textView3, "messageView");
            textView3.setText(text2);
        } else {
            TextView textView4 = (TextView) findCachedView(R.id.messageView);
            Intrinsics.checkNotNullExpressionValue(textView4, "messageView");
            AppUtilsKt.setGone(textView4);
        }
        ImageView imageView = (ImageView) findCachedView(R.id.arrowView);
        Intrinsics.checkNotNullExpressionValue(imageView, "arrowView");
        // The arrow defaults to visible when the attribute is unset.
        imageView.setVisibility(obtainStyledAttributes.getBoolean(3, true) ? View.VISIBLE : View.GONE);
        // Recycled only after the last attribute read, since a TypedArray must not be read once
        // recycled.
        obtainStyledAttributes.recycle();
    }
}
