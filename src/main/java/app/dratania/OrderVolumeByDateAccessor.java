package app.dratania;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

// Property reference to DrataNiaResponse.orderVolumeByDate
public final class OrderVolumeByDateAccessor extends PropertyReference1Impl {
	/**
	 * One shared instance, which DrataNiaUseCase wraps in a FunctionAdapter to read each
	 * response's orderVolumeByDate.
	 */
	public static final KProperty1 orderVolumeByDate = new OrderVolumeByDateAccessor();

	public OrderVolumeByDateAccessor() {
		super(DrataNiaResponse.class, "orderVolumeByDate", "getOrderVolumeByDate()Ljava/util/ArrayList;", 0);
	}
}
