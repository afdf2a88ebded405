/*
 * List row for one delivery task on the completed-orders screen. AlneZaDataConsumer wraps each
 * task in a TaskItem, FlexibleAdapter builds a TaskViewHolder from the item_completed_order
 * layout, and bindViewHolder writes the task's order id into it. Equality and hash come from the
 * wrapped task alone.
 */
package app.alneza;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TaskItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {

	public Task task;

	public TaskItem(Task task) {
		Intrinsics.checkNotNullParameter(task, "task");
		this.task = task;
	}

	@Override
	public boolean equals(Object obj) {
		// Two items wrapping equal tasks are equal, which matches hashCode below; nothing else
		// about the item is compared.
		return obj instanceof TaskItem ? Intrinsics.areEqual(this.task, ((TaskItem) obj).task) : false;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
		return new TaskViewHolder(view, flexibleAdapter);
	}

	@Override
	public int hashCode() {
		return this.task.hashCode();
	}

	@Override
	public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
		TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
		Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
		Intrinsics.checkNotNullParameter(taskViewHolder, "holder");
		Intrinsics.checkNotNullParameter(list, "payloads");
		Task task = this.task;
		Intrinsics.checkNotNullParameter(task, "task");
		String orderId = task.getOrderId();
		Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
		// An empty order id leaves the order-number view as it is.
		if (orderId.length() > 0) {
			int orderNumber = R.id.orderNumber;
			// Same lazy lookup as AlneZaFragment.findViewCached, but using the holder's own cache
			// and container view.
			if (taskViewHolder.viewCache == null) {
				taskViewHolder.viewCache = new HashMap();
			}
			View view = (View) taskViewHolder.viewCache.get(Integer.valueOf(orderNumber));
			if (view == null) {
				View containerView = taskViewHolder.getContainerView();
				if (containerView == null) {
					view = null;
				} else {
					view = containerView.findViewById(orderNumber);
					taskViewHolder.viewCache.put(Integer.valueOf(orderNumber), view);
				}
			}
			((TripDetailsBaseItemView) view).setValueText(task.getOrderId());
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_completed_order;
	}

	/**
	 * Holds the row's root view and a per-holder id-to-view cache that bindViewHolder creates and
	 * fills on first use.
	 */
	public final class TaskViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

		public HashMap viewCache;
		public final View containerView;

		public TaskViewHolder(View containerView, FlexibleAdapter<?> adapter) {
			super(containerView, adapter, false);
			Intrinsics.checkNotNullParameter(containerView, "containerView");
			Intrinsics.checkNotNullParameter(adapter, "adapter");
			this.containerView = containerView;
		}

		public View getContainerView() {
			return this.containerView;
		}
	}
}
