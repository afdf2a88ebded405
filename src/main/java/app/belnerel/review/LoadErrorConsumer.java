/*
 * Logs a throwable handed to it by an RxJava error callback under the presenter's tag name, with
 * no extra message.
 */
package app.belnerel.review;

import app.util.AppUtilsKt;

public final class LoadErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripPresenter this$0;

    public LoadErrorConsumer(TripPresenter tripPresenter) {
        this.this$0 = tripPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.this$0), throwable, null);
    }
}
