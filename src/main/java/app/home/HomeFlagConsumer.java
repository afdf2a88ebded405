/*
 * Applies each emitted Boolean to the presenter's view as map visibility, and does nothing while
 * no view is attached.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

public final class HomeFlagConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    @Override 
    public void accept(Object obj) {
        Boolean mapVisible = (Boolean) obj;
        HomeView homeView = this.presenter.view;
        if (homeView != null) {
            // A null Boolean throws NullPointerException here rather than being treated as false.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mapVisible, "it");
            homeView.setMapVisible(mapVisible.booleanValue());
        }
    }

    public HomeFlagConsumer(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }
}
