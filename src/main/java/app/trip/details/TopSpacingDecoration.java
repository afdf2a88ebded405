/*
 * Adds topOffset above every row except the one at adapter position 0; a negative offset pulls
 * rows upward so they overlap.
 */
package app.trip.details;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
  public int topOffset;

  // bit 1 of defaultsMask selects the default offset of -12
  public TopSpacingDecoration(int topOffset, int defaultsMask) {
    // Example: (8, 1) gives -12 and ignores 8; (8, 0) keeps 8.
    this.topOffset = (defaultsMask & 1) != 0 ? -12 : topOffset;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (parent.getChildAdapterPosition(view) != 0) {
      outRect.top = topOffset;
    }
  }
}
