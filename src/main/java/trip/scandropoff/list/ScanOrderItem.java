/*
 * Flexible adapter item for one task in the drop-off scan list. The adapter calls createViewHolder
 * to make an ItemViewHolder, and bindViewHolder to pass the task and last scanned barcode to that
 * holder's bind method. bind fills the customer name, package identifier and scanned-at-drop-off
 * count, builds a nested tote list with a header row, and sets whether the details start expanded.
 * ExpandToggleListener later flips that state, and each holder caches its child views by id after
 * the first lookup.
 */
package trip.scandropoff.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.delivery.util.DeliveryExtensionsKt;
import app.scan.ui.ToteHeaderItem;
import app.scan.ui.ToteItem;
import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * List item that shows the totes of an order and how many of them were scanned at drop-off
 */

public final class ScanOrderItem extends AbstractFlexibleItem {
  public final Task task;
  /**
   * Compared, ignoring case, against each tote's container barcode to mark the last scanned row.
   */
  public final String lastScannedItem;

  public ScanOrderItem(Task task, String lastScannedItem) {
    Intrinsics.checkNotNullParameter(task, "task");
    Intrinsics.checkNotNullParameter(lastScannedItem, "lastScannedItem");
    this.task = task;
    this.lastScannedItem = lastScannedItem;
  }

  /**
   * Only the task decides equality, matching hashCode, so two items for the same task with
   * different last scanned barcodes count as equal.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof ScanOrderItem && Intrinsics.areEqual(task, ((ScanOrderItem) other).task);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    return new ItemViewHolder(view, adapter);
  }

  @Override
  public int hashCode() {
    return task.hashCode();
  }

  /**
   * Payloads are ignored, so every bind, partial or full, rebuilds the whole row.
   */
  @Override
  public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
    ItemViewHolder holder = (ItemViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    holder.bind(task, lastScannedItem);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.scan_order_list_item;
  }

  public final class ItemViewHolder extends FlexibleViewHolder {

    /**
     * True while the details group is shown; bind resets it, and each click on the expandable area
     * flips it.
     */
    public boolean expanded;
    public final Context context;
    /**
     * Replaced by a new adapter on every bind, so it only ever holds the rows of the task bound
     * last.
     */
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;
    public final View containerView;
    /**
     * Child views keyed by resource id, created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * The item view's context is kept for building the tote list's layout manager.
     */
    public ItemViewHolder(View containerView, FlexibleAdapter<?> adapter) {
      super(containerView, adapter, false);
      Intrinsics.checkNotNullParameter(containerView, "containerView");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.containerView = containerView;
      View itemView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      Context itemContext = itemView.getContext();
      Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
      this.context = itemContext;
    }

    // Fills the holder's views and a totes list built for the bound task
    public final void bind(Task task, String lastScannedItem) {
      Intrinsics.checkNotNullParameter(task, "task");
      Intrinsics.checkNotNullParameter(lastScannedItem, "lastScannedItem");

      ((TextView) findCachedView(R.id.packagesLabel)).setText(R.string.offloaded);
      // Rows are rebuilt from scratch on each bind. A fresh list stops repeated binds from
      // duplicating totes, and the header always comes first.
      Iterable<Tote> totes = task.getTotes();
      Intrinsics.checkNotNullExpressionValue(totes, "totes");
      // put header
      List<AbstractFlexibleItem<?>> items = new ArrayList<>();
      items.add(new ToteHeaderItem());
      for (Tote tote : totes) {
        // The match ignores case, so a tote barcode "ab12" is marked as last scanned when
        // lastScannedItem is "AB12".
        boolean isLastScanned = StringsKt.equals(tote.getContainerBarcode(), lastScannedItem, true);
        // The second flag says whether the tote is already scanned at drop-off; rows follow the
        // task's tote order after the header.
        items.add(new ToteItem(tote, AppUtilsKt.isScannedAtDropoff(tote), isLastScanned));
      }
      // The new adapter starts empty and is filled by updateDataSet below, after the layout
      // manager is set.
      adapter = new FlexibleAdapter<>(new ArrayList<>(), null);
      adapter.setAnimateChangesWithDiffUtil(true);
      RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.toteListView);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "toteListView");
      recyclerView.setAdapter(adapter);
      ((RecyclerView) findCachedView(R.id.toteListView)).hasFixedSize();
      RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.toteListView);
      Intrinsics.checkNotNullExpressionValue(recyclerView2, "toteListView");
      recyclerView2.setLayoutManager(new LinearLayoutManager(context));
      adapter.updateDataSet(items);
      ((TripDetailsInfoHorizontalView) findCachedView(R.id.osnView)).setValueText(String.valueOf(task.getPackageIdentifier()));
      TextView customerName = (TextView) findCachedView(R.id.customerName);
      Customer customer = task.getCustomerInfo();
      Intrinsics.checkNotNullExpressionValue(customer, "task.customerInfo");
      customerName.setText(customer.getNormalizedFullName());
      List<Tote> taskTotes = task.getTotes();
      Intrinsics.checkNotNullExpressionValue(taskTotes, "totes");
      // Counts totes scanned at drop-off; the negative check throws if the count ever wraps past
      // Integer.MAX_VALUE.
      int toteScannedAtDropOffCount = 0;
      for (Iterator<Tote> iterator = taskTotes.iterator(); iterator.hasNext(); ) {
        Tote tote = iterator.next();
        Intrinsics.checkNotNullExpressionValue(tote, "it");
        if (AppUtilsKt.isScannedAtDropoff(tote)) {
          toteScannedAtDropOffCount++;
          if (toteScannedAtDropOffCount < 0) {
            CollectionsKt.throwCountOverflow();
            throw null;
          }
        }
      }
      TextView textView = (TextView) findCachedView(R.id.packagesValue);
      Intrinsics.checkNotNullExpressionValue(textView, "packagesValue");
      // Shows the scanned count against the total, so 2 of 5 totes scanned at drop-off passes 2
      // and 5 as the arguments of loaded_package_value.
      textView.setText(AppUtilsKt.getStringFromContentArgs(this, R.string.loaded_package_value, Integer.valueOf(toteScannedAtDropOffCount), Integer.valueOf(task.getTotes().size())));

      // A new listener is set on every bind and replaces the one from the task this holder showed
      // before.
      findCachedView(R.id.expandableViews).setOnClickListener(new ExpandToggleListener(this, lastScannedItem, task));
      // Details start expanded unless hasAllItemScannedAtDropOff returns true for the task, so any
      // state toggled by clicks is dropped on rebind.
      expanded = !DeliveryExtensionsKt.hasAllItemScannedAtDropOff(task);
      updateMoreInfo();
      // A task with no totes hides the loaded-info group and disables the expandable area, so
      // clicks on it are not delivered.
      boolean containers = !task.getTotes().isEmpty();
      Group group = (Group) findCachedView(R.id.loadedInfoGroup);
      Intrinsics.checkNotNullExpressionValue(group, "loadedInfoGroup");
      AppUtilsKt.changeVisibility(group, containers);
      View view = findCachedView(R.id.expandableViews);
      Intrinsics.checkNotNullExpressionValue(view, "expandableViews");
      view.setEnabled(containers);
    }

    public final void updateMoreInfo() {
      // Shows the details group with an up chevron when expanded, and hides it with a down chevron
      // otherwise.
      boolean infoVisible = this.expanded;
      if (infoVisible) {
        Group group = (Group) this.findCachedView(R.id.moreInfoGroup);
        Intrinsics.checkNotNullExpressionValue(group, "moreInfoGroup");
        AppUtilsKt.setVisible(group);
        ((ImageView) this.findCachedView(R.id.moreInfo)).setImageResource(R.drawable.ic_chevron_up);
      } else {
        ((ImageView) this.findCachedView(R.id.moreInfo)).setImageResource(R.drawable.ic_chevron_down);
        Group group = (Group) this.findCachedView(R.id.moreInfoGroup);
        Intrinsics.checkNotNullExpressionValue(group, "moreInfoGroup");
        AppUtilsKt.setGone(group);
      }

    }

    public View getContainerView() {
      return this.containerView;
    }

    /**
     * Finds a view once and serves later calls from the cache; a failed lookup stores null, which
     * reads back as a miss, so it is retried on each call.
     */
    public View findCachedView(int viewId) {
      if (this.viewCache == null) {
        this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(viewId);
      if (view == null) {
        View container = this.getContainerView();
        // Without a container view it returns null and caches nothing.
        if (container == null) {
          return null;
        }

        view = container.findViewById(viewId);
        this.viewCache.put(viewId, view);
      }

      return view;
    }
  }
}
