/*
 * RxJava error consumer that forwards each Throwable to the analytics tracker held in
 * HomeRepositories, labelled as a local driver loading error; it neither logs locally nor
 * rethrows.
 */
package app.home;

import io.reactivex.functions.Consumer;

public final class LocalDriverErrorLogger<T> implements Consumer<Throwable> {

    public final HomeRepositories dependencies;

    public LocalDriverErrorLogger(final HomeRepositories dependencies){
        this.dependencies = dependencies;
    }

    @Override
    public void accept(Throwable throwable) {
        dependencies.homeActivityAnalyticsManager.trackException(
                throwable,
                "Error on loading local driver"
        );
    }
}
