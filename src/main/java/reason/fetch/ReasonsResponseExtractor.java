/*
 * A shared function instance that unwraps a ReasonsResponse into its return reason codes; its
 * apply body is the same as in AssociateReasonsExtractor and ReturnReasonsExtractor.
 */
package reason.fetch;

import com.miroro.sparkdriver.data.model.reason.ReasonsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonsResponseExtractor<T, R> implements io.reactivex.functions.Function {
    public static final ReasonsResponseExtractor INSTANCE = new ReasonsResponseExtractor<>();

    @Override
    public final Object apply(Object o) {
        ReasonsResponse reasonsResponse = (ReasonsResponse) o;
        Intrinsics.checkNotNullParameter(reasonsResponse, "it");
        return reasonsResponse.getReturnReasonCodes();
    }
}
