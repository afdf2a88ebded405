package com.miroro.sparkdriver.features;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Base {@link FlexibleAdapter}. Implements {@link LifecycleObserver} to perform some action when the given
 * viewLifecycle goes to the ON_DESTROY state.
 */
public abstract class BaseAppAdapter extends FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> implements LifecycleObserver {
    /**
     * Must be non-null, because onAttachedToRecyclerView dereferences it.
     */
    public final Lifecycle viewLifecycle;

    public BaseAppAdapter(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items, Lifecycle viewLifecycle) {
        // The double cast only changes the static type; the list given by the caller is handed to
        // FlexibleAdapter as it is.
        super((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) items, null);
        this.viewLifecycle = viewLifecycle;
    }

    /** With stable ids from the start: FlexibleAdapter watches its own changes once it is made, and RecyclerView then takes no change of them. */
    public BaseAppAdapter(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items, Lifecycle viewLifecycle, boolean stableIds) {
        super((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>) (List) items, null, stableIds);
        this.viewLifecycle = viewLifecycle;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The observer is registered on attach, not in the constructor, so an adapter that is
        // never attached never receives onDestroy.
        viewLifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        clear();
    }

    /** Set by screens whose rows are never swiped; FlexibleAdapter leaves swipe off unless it is enabled. */
    public boolean disableSwipe;
}
