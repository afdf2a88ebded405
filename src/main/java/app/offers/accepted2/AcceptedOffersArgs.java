package app.offers.accepted2;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;

import t1.Unit;
import t1.m.b.Function1;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

public final class AcceptedOffersArgs extends Lambda implements Function1 {
    public final Driver $driver;

    public AcceptedOffersArgs(Driver driver) {
        super(1);
        this.$driver = driver;
    }

    @Override
    public Object invoke(Object receiver) {
        Bundle $receiver = (Bundle) receiver;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The driver is stored under "AcceptedOffersFragment.DRIVER"; the fragment must read this
        // same key to get it back.
        $receiver.putSerializable("AcceptedOffersFragment.DRIVER", this.$driver);
        return Unit.INSTANCE;
    }
}
