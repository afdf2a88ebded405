package app.dratania;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaRequest;

import t1.m.c.Intrinsics;

public final class DriverToRequestMapper<T, R> implements r1.b.a0.f {

	public static final DriverToRequestMapper INSTANCE = new DriverToRequestMapper();

	@Override
	public Object apply(Object t) {
		Driver driver = (Driver) t;
		Intrinsics.e(driver, "driver");
		String market = driver.getMarket();
		// A driver without a market yields null instead of a request, so no request is built.
		Object locationName = market != null ? new DrataNiaRequest(market) : null;
		return locationName;
	}
}
