package reason.fetch;

import com.miroro.sparkdriver.data.model.reason.ReasonsResponse;

import t1.m.c.k;

/**
 * Same work as ReasonsResponseExtractor; kept as its own stateless INSTANCE for the associate
 * lookup.
 */
public final class AssociateReasonsExtractor<T, R> implements r1.b.a0.f {
    public static final AssociateReasonsExtractor INSTANCE = new AssociateReasonsExtractor<>();

    @Override
    public final Object apply(Object o) {
        ReasonsResponse reasonsResponse = (ReasonsResponse) o;
        k.e(reasonsResponse, "it");
        return reasonsResponse.getReturnReasonCodes();
    }
}
