/*
 * Argument builder that stores a single stop number in a Bundle under the key "STOP_NUMBER", so
 * any reader of these arguments must use the same key. A null stop number is stored as null.
 */
package app.belnerel.removecontainer;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopNumberArgs extends Lambda implements Function1 {
	public final String $stopNumber;

	public StopNumberArgs(String stopNumber) {
		super(1);
		this.$stopNumber = stopNumber;
	}

	@Override
	public Object invoke(Object o) {
		Bundle bundle = (Bundle) o;
		Intrinsics.checkNotNullParameter(bundle, "$receiver");
		bundle.putString("STOP_NUMBER", this.$stopNumber);
		return Unit.INSTANCE;
	}
}
