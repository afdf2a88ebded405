/*
 * Handles a loaded trip-and-driver pair for the completed-orders screen. It stores both on the
 * shared AlneZaPresenter, then, while the presenter has a view, shows the driver's name, turns the
 * trip's delivery tasks into TaskItem rows, sets up the done button and logs success.
 * AlneZaFragment subscribes it as the success handler, so the trip stored here is the one the done
 * button and the deep-link handlers read later.
 */
package app.alneza;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.cspd.alneZa.AlneZaPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.helpers.Helpers;
import app.trips.pickup.trip.TripWithDriver;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AlneZaDataConsumer<T> implements Consumer {

	public final AlneZaPresenter presenter;

	public AlneZaDataConsumer(AlneZaPresenter alneZaPresenter) {
		this.presenter = alneZaPresenter;
	}

	@Override // Consumer
	public void accept(Object o) {
		TripWithDriver tripWithDriver = (TripWithDriver) o;
		AlneZaPresenter presenter = this.presenter;
		Intrinsics.checkNotNullExpressionValue(tripWithDriver, "it");
		Objects.requireNonNull(presenter);
		Driver driver = tripWithDriver.driver;
		// The driver and trip are stored before any view check, so they are set even with no view
		// attached; a null driver only throws when a view is present.
		presenter.driver = driver;
		presenter.trip = tripWithDriver.trip;
		AlneZaView alneZaView = presenter.view;
		if (alneZaView != null) {
			if (driver != null) {
				alneZaView.showDriverName(driver);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("driver");
				throw null;
			}
		}
		AlneZaView alneZaView2 = presenter.view;
		if (alneZaView2 != null) {
			Trip trip = presenter.trip;
			if (trip == null) {
				Intrinsics.throwUninitializedPropertyAccessException("trip");
				throw null;
			}
			List<Task> deliveryTasks = trip.getDeliveryTasks();
			// The returned list gets one TaskItem per delivery task, in the trip's order.
			ArrayList arrayList = Helpers.createEmptyList(deliveryTasks, "trip.deliveryTasks");
			for (Task task : deliveryTasks) {
				arrayList.add(new TaskItem(task));
			}
			alneZaView2.showTasks(arrayList);
		}
		AlneZaView alneZaView3 = presenter.view;
		if (alneZaView3 != null) {
			alneZaView3.setupDoneButton();
		}
		AppUtilsKt.logInfo(AppUtilsKt.getTagName(presenter), "Tasks has been gotten successfully");
	}
}
