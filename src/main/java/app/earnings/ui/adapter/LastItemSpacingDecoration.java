package app.earnings.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

// Puts a 16px gap to the right of every item except the last one.
public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // A child whose adapter position is not state.getItemCount() minus one gets the gap. That includes a
        // view with no adapter position.
        if (recyclerView.getChildAdapterPosition(view) != state.getItemCount() - 1) {
            // Only the right edge is set, and 16 is a raw pixel value that is not scaled for
            // screen density.
            rect.right = 16;
        }
    }
}
