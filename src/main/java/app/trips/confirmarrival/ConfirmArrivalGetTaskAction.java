/*
 * No-argument Kotlin callback that asks the fragment's presenter to refresh the pick-ready status.
 * The presenter is fetched from the fragment on each call rather than held.
 */
package app.trips.confirmarrival;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmArrivalGetTaskAction extends Lambda<Unit> implements Function0<Unit> {
	public final ConfirmArrivalFragment fragment;

	public ConfirmArrivalGetTaskAction(ConfirmArrivalFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Unit invoke() {
		fragment.getPresenter().refreshPickReadyStatus();
		return Unit.INSTANCE;
	}
}
