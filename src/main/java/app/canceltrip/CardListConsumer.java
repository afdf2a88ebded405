/*
 * Takes a list of return reasons, replaces the presenter's stored reasons with it and passes the
 * view one ReturnReasonItem per reason. Nothing happens while the presenter has no view attached.
 */
package app.canceltrip;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CardListConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public CardListConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // Consumer
    public final void accept(Object o) {
        List list = (List) o;
        CancelTripView cancelTripView = this.presenter.view;
        if (cancelTripView != null) {
            Intrinsics.checkNotNullExpressionValue(list, "list");
            // Clearing before addAll keeps only the latest list, so a repeated emission never
            // stacks duplicates.
            this.presenter.reasons.clear();
            this.presenter.reasons.addAll(list);
            Iterable iterable = this.presenter.reasons;
            ArrayList<ReturnReasonItem> collection = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ReturnReason reason : (Iterable<ReturnReason>) iterable) {
                // Every item gets the same selectionSubject and presenter instance.
                collection.add(new ReturnReasonItem(reason, this.presenter.selectionSubject, this.presenter));
            }
            cancelTripView.showReturnReasons(collection);
        }
    }
}
