/*
 * Error callback for a trip subscription that only logs the throwable under the presenter's tag,
 * passing null as the message.
 */
package app.belnerel.review;

import app.util.AppUtilsKt;

public final class TripErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripPresenter this$0;

    public TripErrorConsumer(TripPresenter tripPresenter) {
        this.this$0 = tripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.this$0), throwable, null);
    }
}
