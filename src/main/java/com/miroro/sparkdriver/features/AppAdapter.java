package com.miroro.sparkdriver.features;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Default {@link BaseAppAdapter}. When bit 0 of {@code defaults} is set, the adapter starts with an empty item list.
 */
public final class AppAdapter extends BaseAppAdapter {
    public AppAdapter(List items, Lifecycle viewLifecycle, int defaults) {
        // Only bit 0 of defaults matters. Example: defaults 3 starts the adapter empty and ignores
        // items, while defaults 2 passes items through unchanged.
        super((defaults & 1) != 0 ? new ArrayList<>() : items, viewLifecycle);
    }
}
