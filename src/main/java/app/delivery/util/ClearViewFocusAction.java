/*
 * Wraps a View in a zero-argument Kotlin function that, each time it is invoked, passes that view
 * to AppUtilsKt.hideKeyboard and returns Unit.
 */
package app.delivery.util;

import android.view.View;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearViewFocusAction extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        AppUtilsKt.hideKeyboard(this.view);
        return Unit.INSTANCE;
    }

    public ClearViewFocusAction(View view) {
        super(0);

        this.view = view;
    }

    public final View view;
}
