package app.alneza;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import q1.a.b.FlexibleAdapter;

import t1.m.c.Intrinsics;

/**
 * List item for one delivery task. Equality and hash use the task alone, so items for equal tasks
 * count as the same item.
 */
public final class TaskItem extends q1.a.b.k.b {

	public Task task;

	public TaskItem(Task task) {
		Intrinsics.e(task, "task");
		this.task = task;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TaskItem ? Intrinsics.a(this.task, ((TaskItem) obj).task) : false;
	}

	@Override
	public RecyclerView.ViewHolder f(View view, FlexibleAdapter flexibleAdapter) {
		Intrinsics.e(view, "view");
		Intrinsics.e(flexibleAdapter, "adapter");
		return new TaskViewHolder(view, flexibleAdapter);
	}

	@Override
	public int hashCode() {
		return this.task.hashCode();
	}

	@Override
	public void i(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
		TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
		Intrinsics.e(flexibleAdapter, "adapter");
		Intrinsics.e(taskViewHolder, "holder");
		Intrinsics.e(list, "payloads");
		Task task = this.task;
		Intrinsics.e(task, "task");
		String orderId = task.getOrderId();
		Intrinsics.d(orderId, "task.orderId");
		// With an empty order id, the order number row is not updated.
		if (orderId.length() > 0) {
			int orderNumber = R.id.orderNumber;
			// Per-holder lookup cache, as in the fragment's findViewCached. A null container
			// leaves the view null and caches nothing.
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
	public int a() {
		return R.layout.item_completed_order;
	}

	/**
	 * Holds its own view cache keyed by id, created on first use during binding.
	 */
	public final class TaskViewHolder extends q1.a.c.c {

		public HashMap viewCache;
		public final View containerView;

		public TaskViewHolder(View containerView, FlexibleAdapter<?> adapter) {
			super(containerView, adapter, false);
			Intrinsics.e(containerView, "containerView");
			Intrinsics.e(adapter, "adapter");
			this.containerView = containerView;
		}

		public View getContainerView() {
			return this.containerView;
		}
	}
}
