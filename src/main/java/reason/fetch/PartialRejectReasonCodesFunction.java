/*
 * A Kotlin function-reference object bound to a DriverApi. Its invoke takes a string and returns
 * the API's partial-reject reasons Single for it, so it can serve as the fetcher for
 * ContractTypeReasonCodesMapper.
 */
package reason.fetch;

import app.network.DriverApi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PartialRejectReasonCodesFunction extends FunctionReferenceImpl implements Function1 {
    public PartialRejectReasonCodesFunction(DriverApi driverApi) {
        // FunctionReferenceImpl stores the arity of 1 and the bound DriverApi as receiver, which
        // invoke casts back to call the API.
        super(1, driverApi, DriverApi.class, "getReasonCodesForPartialReject",
                "getReasonCodesForPartialReject(Ljava/lang/String;)Lio/reactivex/Single;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "p1");
        return ((DriverApi) this.receiver).getPartialRejectReasons(str);
    }
}
