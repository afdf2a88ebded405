/*
 * Listens to one removal animation that OfferItemAnimator runs on one view holder. When it ends,
 * it clears itself, reports the removal as finished, drops the holder from the pending removals
 * and lets the animator check whether all work is done.
 */
package app.offer.items;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class FooterAnimatorListener extends AnimatorListenerAdapter {
    public final OfferItemAnimator adapter;
    public final RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public FooterAnimatorListener(OfferItemAnimator adapter, RecyclerView.ViewHolder holder, View itemView, ViewPropertyAnimator animator) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemView = itemView;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Objects.requireNonNull(adapter);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is cleared first so that a reused ViewPropertyAnimator on this view does
        // not call back here for a later animation.
        animator.setListener(null);
        adapter.dispatchRemoveFinished(holder);
        adapter.removeAnimations.remove(holder);
        // This runs after the holder has left removeAnimations, so that collection no longer holds
        // it when the check is made.
        OfferItemAnimator.dispatchFinishedWhenDone(adapter);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancel can stop the animation part-way, so alpha is set back to 1 (fully opaque) and
        // the view is not left partly transparent.
        itemView.setAlpha(1);
    }
}
