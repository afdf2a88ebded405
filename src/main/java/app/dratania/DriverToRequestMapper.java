/*
 * Turns a driver into a DrataNiaRequest for its market, returning null when the driver has no
 * market, which the Rx map step then reports as an error.
 */
package app.dratania;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaRequest;

import kotlin.jvm.internal.Intrinsics;

public final class DriverToRequestMapper<T, R> implements io.reactivex.functions.Function {

	public static final DriverToRequestMapper INSTANCE = new DriverToRequestMapper();

	@Override
	public Object apply(Object t) {
		Driver driver = (Driver) t;
		Intrinsics.checkNotNullParameter(driver, "driver");
		String market = driver.getMarket();
		return market != null ? new DrataNiaRequest(market) : null;
	}
}
