/*
 * Updates one OrderLine and the presenter's value display when run as an RxJava Action.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;
import io.reactivex.functions.Action;

/**
 * Marks the order line as loaded and refreshes the container info and counts.
 */
public final class OrderLineLoadAction implements Action {
    public final LoadScanPresenter controller;
    public final OrderLine orderLine;
    public final BelnerelTask belnerelTask;

    public OrderLineLoadAction(LoadScanPresenter controller, OrderLine orderLine, BelnerelTask belnerelTask) {
        this.controller = controller;
        this.orderLine = orderLine;
        this.belnerelTask = belnerelTask;
    }

    @Override
    public final void run() {
        // The status is set before any view update, so the line is already LOADED when the counts
        // are computed below.
        this.orderLine.setLineStatus(OrderLineStatus.LOADED);
        this.controller.value.resetScanField();
        this.controller.value.showContainerInfo(this.belnerelTask.getDropNumber(), this.orderLine.getLineId());
        LoadScanPresenter loadScanPresenter = this.controller;
        // Both counts are recomputed from the presenter on every run rather than adjusted in
        // place.
        loadScanPresenter.value.showCounts(loadScanPresenter.loadedCount(), loadScanPresenter.totalCount());
    }
}
