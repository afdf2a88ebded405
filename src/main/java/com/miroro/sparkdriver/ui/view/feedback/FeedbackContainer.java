/*
 * Inflates the feedback_container layout into this ConstraintLayout and gives its negative and
 * positive buttons click listeners built with indices 0 and 1 and this container. The container
 * keeps the current selection, starting at Feedback.NONE, and an optional FeedbackListener set
 * from outside. findCachedView remembers child lookups by id.
 */
package com.miroro.sparkdriver.ui.view.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.feedback.Feedback;

import java.util.HashMap;

import unnamed.IndexedClickListener;

public final class FeedbackContainer extends ConstraintLayout {
    public interface FeedbackListener {
        void onFeedbackSelected(Feedback feedback);
    }

    public HashMap viewCache;

    public Feedback selectedFeedback = Feedback.NONE;
    public FeedbackListener listener;


    public FeedbackContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflation has to happen before the lookups below, because attaching the layout to this
        // view is what makes the buttons findable as children.
        LayoutInflater.from(context).inflate(R.layout.feedback_container, this, true);
        findCachedView(R.id.negativeFeedbackButton).setOnClickListener(new IndexedClickListener(0, this));
        findCachedView(R.id.positiveFeedbackButton).setOnClickListener(new IndexedClickListener(1, this));
    }

    public final FeedbackListener getListener() {
        return this.listener;
    }

    public final void setListener(FeedbackListener listener) {
        this.listener = listener;
    }



    /**
     * Finds a view by id, caching the result for later lookups.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result is stored too, but the next call reads null again and repeats the search.
        if (findViewById == null) {
            findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
        }
        return findViewById;
    }
}
