/*
 * Holds one availability time row, keeping the context used to format its subtitle and the subject
 * that receives taps on CUSTOM rows. findChildView looks up each child view by id once and serves
 * later lookups from a per-holder map. AvailabilityTimeAdapter and TimeRowClickAction both read
 * views through it.
 */
package app.availability.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.Subject;

public final class AvailabilityTimeViewHolder extends RecyclerView.ViewHolder {
    public final View containerView;
    /**
     * Taken from itemView, which is the same view passed in as containerView.
     */
    public final Context context;
    public final Subject<AvailabilityTime> userSelectionSubject;
    public HashMap viewCache;

    public AvailabilityTimeViewHolder(View containerView, Subject<AvailabilityTime> userSelectionSubject) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        Intrinsics.checkNotNullParameter(userSelectionSubject, "userSelectionSubject");
        this.containerView = containerView;
        this.userSelectionSubject = userSelectionSubject;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        this.context = context;
    }

    public View getContainerView() {
        return this.containerView;
    }

    /**
     * The map is created on first use. A child not yet in it is found under containerView and
     * stored. If containerView is null, the method returns null without caching anything.
     */
    public View findChildView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View childView = (View) this.viewCache.get(Integer.valueOf(resId));
        View view;
        if (childView == null) {
            view = getContainerView();
            if (view == null) {
                return null;
            }
            childView = view.findViewById(resId);
            this.viewCache.put(Integer.valueOf(resId), childView);
        }
        return childView;
    }
}
