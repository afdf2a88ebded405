/*
 * Wraps the list of days gathered by toList in a new DrataNiaResponse, copying it into a fresh
 * ArrayList; the single stateless INSTANCE is shared.
 */
package app.dratania;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DrataNiaResponseMapper<T, R> implements io.reactivex.functions.Function {

	public static final DrataNiaResponseMapper INSTANCE = new DrataNiaResponseMapper();

	@Override
	public Object apply(Object t) {
		List it = (List) t;
		Intrinsics.checkNotNullParameter(it, "it");
		return new DrataNiaResponse(new ArrayList(it));
	}
}
