/*
 * Click listener that drops repeat clicks: the action runs only when at least delayMillis have
 * passed, by SystemClock.elapsedRealtime, since the previous run.
 */
package app.delivery.util;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final long delayMillis;
    public final Function0 onClickAction;

    public DebouncedClickListener(long delayMillis, Function0 onClickAction) {
        this.delayMillis = delayMillis;
        this.onClickAction = onClickAction;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // lastClickTime starts at 0, and the stamp is taken after the action returns, so time
        // spent inside the action does not count toward the gap.
        if (SystemClock.elapsedRealtime() - lastClickTime >= delayMillis) {
            onClickAction.invoke();
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }
}
