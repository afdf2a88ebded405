/*
 * Overrides removal so that the removed row's view fades its alpha to 0 through
 * ViewPropertyAnimator. The holder is tracked in removeAnimations while that fade is outstanding.
 * isRunning, endAnimation and endAnimations account for these fades alongside
 * DefaultItemAnimator's own, and onRemoveFinished restores the alpha so recycled views show again.
 */
package app.offer.items;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Item animator of the offer lists: a removed row fades out, the other changes animate as in
 * DefaultItemAnimator, all of them over animationDuration.
 */
public class OfferItemAnimator extends DefaultItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

    public final long getAnimationDuration() {
        return getRemoveDuration();
    }

    /**
     * Sets one duration for all four animation kinds; the getter reads the remove duration as
     * their common value.
     */
    public final void setAnimationDuration(long duration) {
        setRemoveDuration(duration);
        setAddDuration(duration);
        setMoveDuration(duration);
        setChangeDuration(duration);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        ViewPropertyAnimator animator = itemView.animate();
        removeAnimations.add(holder);
        animator.setDuration(getRemoveDuration()).alpha(0f).setListener(new FooterAnimatorListener(this, holder, itemView, animator)).start();
        return false;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(1f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Iterates over a copy so that cancel callbacks which change removeAnimations cannot
        // disturb the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !removeAnimations.isEmpty() || super.isRunning();
    }

    /**
     * Tells RecyclerView the animations have finished only once neither the tracked fades nor the
     * inherited animations are running.
     */
    public static void dispatchFinishedWhenDone(OfferItemAnimator animator) {
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
