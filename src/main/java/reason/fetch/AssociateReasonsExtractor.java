/*
 * A shared function instance that maps a ReasonsResponse to its list of return reason codes;
 * DriverReasonCodesRepository uses it to unwrap the associate reschedule response.
 */
package reason.fetch;

import com.miroro.sparkdriver.data.model.reason.ReasonsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AssociateReasonsExtractor<T, R> implements io.reactivex.functions.Function {
    public static final AssociateReasonsExtractor INSTANCE = new AssociateReasonsExtractor<>();

    @Override
    public final Object apply(Object o) {
        ReasonsResponse reasonsResponse = (ReasonsResponse) o;
        // A null response throws here, before the getter is called.
        Intrinsics.checkNotNullParameter(reasonsResponse, "it");
        return reasonsResponse.getReturnReasonCodes();
    }
}
