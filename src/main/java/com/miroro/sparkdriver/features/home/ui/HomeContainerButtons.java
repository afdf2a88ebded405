/*
 * Only inflates the home buttons layout into itself. It holds no state and has no methods beyond
 * its constructor.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miroro.sparkdriver.R;

import kotlin.jvm.internal.Intrinsics;

public final class HomeContainerButtons extends LinearLayout {
    public HomeContainerButtons(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.home_container_buttons, this);
    }
}
