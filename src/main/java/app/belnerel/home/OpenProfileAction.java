package app.belnerel.home;

import android.content.Intent;

import com.miroro.swift.belnerel.home.BelnerelHomeActivity;
import com.miroro.swift.belnerel.profile.ProfileActivity;

import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Intrinsics;
import t1.m.c.Lambda;

/**
 * Opens ProfileActivity from the home activity; it takes no arguments and returns Unit, so it fits
 * a Function0 callback.
 */
public final class OpenProfileAction extends Lambda implements Function0 {
    public final BelnerelHomeActivity activity;

    public OpenProfileAction(BelnerelHomeActivity belnerelHomeActivity) {
        super(0);
        this.activity = belnerelHomeActivity;
    }

    @Override // t1.m.b.Function0
    public Object invoke() {
        BelnerelHomeActivity belnerelHomeActivity = this.activity;
        Intrinsics.e(belnerelHomeActivity, "context");
        // A plain intent with no extras, so the profile screen gets no trip or driver data from
        // here.
        Intent intent = new Intent(belnerelHomeActivity, ProfileActivity.class);
        belnerelHomeActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
