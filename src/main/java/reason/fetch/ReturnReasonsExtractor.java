package reason.fetch;

import com.miroro.sparkdriver.data.model.reason.ReasonsResponse;

import t1.m.c.k;

/**
 * Pulls returnReasonCodes out of a response; ContractTypeReasonCodesMapper applies it to whatever
 * its fetcher returns.
 */
public final class ReturnReasonsExtractor<T, R> implements r1.b.a0.f {
    public static final ReturnReasonsExtractor INSTANCE = new ReturnReasonsExtractor<>();

    @Override
    public final Object apply(Object o) {
        ReasonsResponse reasonsResponse = (ReasonsResponse) o;
        k.e(reasonsResponse, "it");
        return reasonsResponse.getReturnReasonCodes();
    }
}
