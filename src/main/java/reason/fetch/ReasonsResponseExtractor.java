package reason.fetch;

import com.miroro.sparkdriver.data.model.reason.ReasonsResponse;

import t1.m.c.k;

/**
 * Stateless, so one shared INSTANCE serves every call; it unwraps the return reason codes.
 */
public final class ReasonsResponseExtractor<T, R> implements r1.b.a0.f {
    public static final ReasonsResponseExtractor INSTANCE = new ReasonsResponseExtractor<>();

    @Override
    public final Object apply(Object o) {
        ReasonsResponse reasonsResponse = (ReasonsResponse) o;
        k.e(reasonsResponse, "it");
        return reasonsResponse.getReturnReasonCodes();
    }
}
