/*
 * Zero-argument Kotlin function that, when invoked, opens ProfileActivity from the
 * BelnerelHomeActivity it was built with and returns Unit.
 */
package app.belnerel.home;

import android.content.Intent;

import com.miroro.swift.belnerel.home.BelnerelHomeActivity;
import com.miroro.swift.belnerel.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenProfileAction extends Lambda implements Function0 {
    public final BelnerelHomeActivity activity;

    public OpenProfileAction(BelnerelHomeActivity belnerelHomeActivity) {
        // The 0 passed to Lambda is this function's arity, matching Function0.
        super(0);
        this.activity = belnerelHomeActivity;
    }

    @Override // Function0
    public Object invoke() {
        BelnerelHomeActivity belnerelHomeActivity = this.activity;
        // Throws if the stored activity is null, before any Intent is built.
        Intrinsics.checkNotNullParameter(belnerelHomeActivity, "context");
        Intent intent = new Intent(belnerelHomeActivity, ProfileActivity.class);
        belnerelHomeActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
