/*
 * Takes an emitted trip type and task pair and starts navigation on the presenter's value with the
 * pair's task, cast to BelnerelTask; the pair's trip type is not read.
 */
package app.belnerel.review;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

public final class TaskOpenConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripPresenter this$0;

    public TaskOpenConsumer(TripPresenter tripPresenter) {
        this.this$0 = tripPresenter;
    }

    @Override
    public void accept(Object o) {
        TripTypeWithTaskPair tripTypeWithTaskPair = (TripTypeWithTaskPair) o;
        this.this$0.value.startNavigation((BelnerelTask) tripTypeWithTaskPair.getBelnerelTask());
    }
}
