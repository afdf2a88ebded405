package reason.fetch;

import app.network.DriverApi;

import t1.m.b.l;
import t1.m.c.j;
import t1.m.c.k;

/**
 * Wraps DriverApi.getReasonCodesForPartialReject; the string passed to invoke is forwarded
 * unchanged as its only argument.
 */
public final class PartialRejectReasonCodesFunction extends j implements l {
    public PartialRejectReasonCodesFunction(DriverApi driverApi) {
        super(1, driverApi, DriverApi.class, "getReasonCodesForPartialReject",
                "getReasonCodesForPartialReject(Ljava/lang/String;)Lio/reactivex/Single;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        k.e(str, "p1");
        return ((DriverApi) this.receiver).getReasonCodesForPartialReject(str);
    }
}
