package app.belnerel.review;

/**
 * Shows the view's loading indicator each time it is called.
 */
public final class LoadingStartConsumer<T> implements r1.b.a0.d {
    public final TripPresenter this$0;

    public LoadingStartConsumer(TripPresenter tripPresenter) {
        this.this$0 = tripPresenter;
    }

    @Override
    public void accept(Object o) {
        r1.b.z.b disposable = (r1.b.z.b) o;
        this.this$0.value.showLoading();
    }
}
