package app.dratania;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;

import t1.m.c.q_2;
import t1.p.j;

// Property reference to DrataNiaResponse.orderVolumeByDate
public final class OrderVolumeByDateAccessor extends q_2 {
	/**
	 * One shared instance, which DrataNiaUseCase wraps in a FunctionAdapter to read each
	 * response's orderVolumeByDate.
	 */
	public static final j orderVolumeByDate = new OrderVolumeByDateAccessor();

	public OrderVolumeByDateAccessor() {
		super(DrataNiaResponse.class, "orderVolumeByDate", "getOrderVolumeByDate()Ljava/util/ArrayList;", 0);
	}
}
