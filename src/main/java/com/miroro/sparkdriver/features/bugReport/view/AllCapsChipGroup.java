/*
 * Extends the Material ChipGroup with a two-argument constructor that passes 0 as the default
 * style attribute, then checks that the context is non-null.
 */
package com.miroro.sparkdriver.features.bugReport.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

import kotlin.jvm.internal.Intrinsics;

public final class AllCapsChipGroup extends ChipGroup {
    public AllCapsChipGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
