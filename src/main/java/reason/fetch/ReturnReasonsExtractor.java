/*
 * A shared function instance that turns a ReasonsResponse into its return reason codes;
 * ContractTypeReasonCodesMapper maps each fetched response through it.
 */
package reason.fetch;

import com.miroro.sparkdriver.data.model.reason.ReasonsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnReasonsExtractor<T, R> implements io.reactivex.functions.Function {
    public static final ReturnReasonsExtractor INSTANCE = new ReturnReasonsExtractor<>();

    @Override
    public final Object apply(Object o) {
        ReasonsResponse reasonsResponse = (ReasonsResponse) o;
        Intrinsics.checkNotNullParameter(reasonsResponse, "it");
        return reasonsResponse.getReturnReasonCodes();
    }
}
