package com.miroro.sparkdriver.common;

import com.miroro.sparkdriver.features.BaseAppAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Lifecycle;

public final class LifecycleAdapter extends BaseAppAdapter {
    // Bit 0 of the mask selects an empty list instead of the given one.
    public LifecycleAdapter(List list, Lifecycle lifecycle, int mask) {
        // Only bit 0 of mask is read. When it is set, list is ignored and may be null.
        super((mask & 1) != 0 ? new ArrayList() : list, lifecycle);
    }
}
