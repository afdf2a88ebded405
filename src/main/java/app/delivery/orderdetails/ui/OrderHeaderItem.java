/*
 * A section header for the order details list that cannot be clicked and always shows, labelled
 * with a string resource formatted with its item count. Equality and hash depend only on titleRes,
 * so the adapter treats two headers with the same title as the same header whatever their counts.
 * bindViewHolder finds the title view through a per-holder cache filled on first use, then
 * attaches a listener that hides the keyboard.
 */
package app.delivery.orderdetails.ui;

import android.view.View;
import android.widget.TextView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import eu.davidea.flexibleadapter.FlexibleAdapter;

public final class OrderHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem<OrderHeaderItem.HeaderViewHolder> {
  public final int titleRes;
  /**
   * Mutable and left out of equality, so a changed count shows only when the header is bound
   * again.
   */
  public int count;

  public OrderHeaderItem(int titleRes, int count) {
    this.titleRes = titleRes;
    this.count = count;
    this.mEnabled = false;
    this.mHidden = false;
  }

  @Override
  public boolean equals(Object o) {
    return (o instanceof OrderHeaderItem) && titleRes == ((OrderHeaderItem) o).titleRes;
  }

  @Override
  public int hashCode() {
    return titleRes;
  }

  @NotNull
  @Override
  public HeaderViewHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter adapter) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    return new HeaderViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List list) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(list, "payloads");
    int tvProductTypeId = R.id.tvProductType;
    // The cache is created on the first bind of a holder, so later binds of a recycled holder skip
    // findViewById.
    if (holder.viewCache == null) {
      holder.viewCache = new HashMap<>();
    }
    View view = (View) holder.viewCache.get(tvProductTypeId);
    if (view == null) {
      View root = holder.getContainerView();
      if (root == null) {
        view = null;
      } else {
        view = root.findViewById(tvProductTypeId);
        holder.viewCache.put(tvProductTypeId, view);
      }
    }
    TextView tvProductType = (TextView) view;
    if (tvProductType != null) {
      // The count is the format argument, so with count 3 the header shows the title text with 3
      // in its placeholder.
      tvProductType.setText(AppUtilsKt
          .getStringFromContentArgs(holder, titleRes, count));
    }
    View containerView = holder.containerView;
    // A new listener is attached on every bind and replaces the one from an earlier bind of this
    // holder.
    containerView.setOnClickListener(new ViewClickListener(containerView));
  }

  @Override
  public int getLayoutRes() {
    return R.layout.order_details_header;
  }

  public final class HeaderViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

    @Nullable public HashMap viewCache;
    public final View containerView;

    public HeaderViewHolder(@NotNull View containerView, @NotNull FlexibleAdapter<?> adapter) {
      super(containerView, adapter, true);
      Intrinsics.checkNotNullParameter(containerView, "containerView");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.containerView = containerView;
    }

    public View getContainerView() {
      return containerView;
    }
  }
}
