/*
 * A list row for one order line, grouped under an OrderHeaderItem section and filterable by text.
 * bindViewHolder fills image, name and quantity, passes the OrderLineItem to the substituted-item
 * view, and picks the image size by whether the line has substitutes. All view lookups go through
 * ProductViewHolder.getViewById, which builds an id-to-view cache per holder on first use.
 * Equality and hash delegate to the wrapped OrderLineItem, so the header plays no part in
 * identity.
 */
package app.delivery.orderdetails.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.OrderLineSubstitutedItemView;

import java.util.HashMap;
import java.util.List;

import app.delivery.util.ClearViewFocusAction;
import app.orders.model.OrderLineItem;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.text.StringsKt;

public final class ProductListItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem<ProductListItem.ProductViewHolder, OrderHeaderItem> implements
    eu.davidea.flexibleadapter.items.IFilterable<String> {

  public final OrderLineItem orderItem;

  public ProductListItem(OrderLineItem orderItem, OrderHeaderItem headerItem) {
    // The header passed to the base class decides which section this row is listed under.
    super(headerItem);
    Intrinsics.checkNotNullParameter(orderItem, "orderItem");
    Intrinsics.checkNotNullParameter(headerItem, "headerItem");
    this.orderItem = orderItem;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ProductListItem ?
        Intrinsics.areEqual(orderItem, ((ProductListItem) o).orderItem)
        : false;
  }

  @NotNull
  @Override
  public ProductViewHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter adapter) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    return new ProductViewHolder(view, adapter);
  }

  @Override
  public int hashCode() {
    return orderItem.hashCode();
  }

  @Override
  public void bindViewHolder(FlexibleAdapter adapter, ProductViewHolder holder, int position, List list) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(list, "payloads");
    OrderLineItem orderItem = this.orderItem;
    Intrinsics.checkNotNullParameter(orderItem, "orderItem");
    ImageView productImage = (ImageView) holder.getViewById(R.id.productImage);
    Intrinsics.checkNotNullExpressionValue(productImage, "productImage");
    AppUtilsKt.loadPlaceholderImage(productImage, orderItem.imageUrl);
    TextView productName = (TextView) holder.getViewById(R.id.productName);
    Intrinsics.checkNotNullExpressionValue(productName, "productName");
    String description = orderItem.description;
    // A null description throws here, after the image load has already started, so a line built
    // with the empty constructor must have its description set before it is bound.
    if (description == null) {
      Intrinsics.throwUninitializedPropertyAccessException("description");
      throw null;
    }
    productName.setText(description);
    TextView productAmount = (TextView) holder.getViewById(R.id.productAmount);
    Intrinsics.checkNotNullExpressionValue(productAmount, "productAmount");
    // The quantity is the format argument, e.g. a quantity of 2 shows 2 in the
    // order_line_item_quantity text.
    productAmount
        .setText(AppUtilsKt.getStringFromContentArgs(holder, R.string.order_line_item_quantity,
            orderItem.quantity));
    holder.setImageSize(AppUtilsKt.getDimensionFromContent(holder, R.dimen.regular_item_image_size));
    ((OrderLineSubstitutedItemView) holder.getViewById(R.id.substitutedItemView))
        .setupLayout(orderItem);
    // The final size depends on hasSubstitutes: a non-empty substitutes list gives
    // substituted_item_image_size, and a null or empty list gives regular_item_image_size.
    if (orderItem.hasSubstitutes()) {
      holder.setImageSize(AppUtilsKt
          .getDimensionFromContent(holder, R.dimen.substituted_item_image_size));
    } else {
      holder.setImageSize(AppUtilsKt.getDimensionFromContent(holder, R.dimen.regular_item_image_size));
    }
    // hides the keyboard when the row is clicked
    View containerView = holder.containerView;
    AppUtilsKt.setClickListenerWithDebounce(containerView,
        new ClearViewFocusAction(containerView));
  }

  @Override
  public boolean filter(String constraint) {
    Intrinsics.checkNotNullParameter(constraint, "constraint");
    String description = orderItem.description;
    if (description == null) {
      Intrinsics.throwUninitializedPropertyAccessException("description");
      throw null;
    }
    return StringsKt.contains(description, constraint, true)
        || (orderItem.upc != null && StringsKt.contains(orderItem.upc, constraint, true));
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_product_list_item;
  }

  public final class ProductViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

    @Nullable public HashMap viewCache;
    public final View containerView;

    public ProductViewHolder(@NotNull View containerView,
        @NotNull FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
      super(containerView, adapter, true);
      Intrinsics.checkNotNullParameter(containerView, "containerView");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.containerView = containerView;
    }

    public View getItemView() {
      return containerView;
    }

    /**
     * Width and height get the same value, truncated to whole pixels, so 56.7f gives a 56x56
     * image. Writing the params back makes the view lay itself out again.
     */
    public final void setImageSize(float size) {
      ImageView productImage = (ImageView) getViewById(R.id.productImage);
      Intrinsics.checkNotNullExpressionValue(productImage, "productImage");
      ViewGroup.LayoutParams lp = productImage.getLayoutParams();
      lp.width = lp.height = (int) size;
      ImageView productImage2 = (ImageView) getViewById(R.id.productImage);
      Intrinsics.checkNotNullExpressionValue(productImage2, "productImage");
      productImage2.setLayoutParams(lp);
    }

    /**
     * Returns null only when getItemView() is null. An id that isn't found is stored as null, and
     * the next call for it looks it up again.
     */
    public View getViewById(int id) {
      if (this.viewCache == null) {
        this.viewCache = new HashMap<>();
      }
      View view = (View) this.viewCache.get(id);
      if (view == null) {
        View root = getItemView();
        if (root == null) {
          return null;
        }
        view = root.findViewById(id);
        this.viewCache.put(id, view);
      }
      return view;
    }
  }
}
