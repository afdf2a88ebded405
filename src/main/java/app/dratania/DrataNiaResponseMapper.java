package app.dratania;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;

import java.util.ArrayList;
import java.util.List;

import t1.m.c.Intrinsics;

public final class DrataNiaResponseMapper<T, R> implements r1.b.a0.f {

	public static final DrataNiaResponseMapper INSTANCE = new DrataNiaResponseMapper();

	@Override
	public Object apply(Object t) {
		List it = (List) t;
		Intrinsics.e(it, "it");
		// Copies the list, so later changes to the input list don't reach the response.
		return new DrataNiaResponse(new ArrayList(it));
	}
}
