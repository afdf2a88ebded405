/*
 * A no-argument callback that holds a trip, a task and a driver as Serializable values. When
 * invoked, it casts them to Trip, Task and Driver and hands them to the presenter's attached view
 * through showTakePicture. It returns Unit whether or not a view is attached.
 */
package app.elvirex.takepicture;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowTakePictureAction extends Lambda<Unit> implements Function0<Unit> {
    public final Serializable trip;
    public final Serializable task;
    public final Serializable driver;
    public final TakePictureFragment fragment;

    public ShowTakePictureAction(Serializable trip, Serializable task, Serializable driver, TakePictureFragment fragment) {
        super(0);
        this.trip = trip;
        this.task = task;
        this.driver = driver;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        LifecyclePresenter presenter = fragment.presenter;
        // If the fragment's presenter was never set, this throws
        // UninitializedPropertyAccessException before any cast runs.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // A value of another type fails here with ClassCastException. A null passes the cast, but
        // the checks below reject it with an exception naming that parameter.
        Trip trip = (Trip) this.trip;
        Task task = (Task) this.task;
        Driver driver = (Driver) this.driver;
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(driver, "driver");
        TakePictureView view = (TakePictureView) presenter.view;
        if (view != null) {
            view.showTakePicture(trip, task, driver);
        }
        return Unit.INSTANCE;
    }
}
