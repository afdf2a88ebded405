package app.offer.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click of the completed trips list's load more button: asks the footer's observer for the next
 * page.
 */
public final class ScanAndPickDialog extends Lambda<Unit> implements Function0<Unit> {
    public final LoadMoreFooter.LoadMoreHolder holder;

    public ScanAndPickDialog(LoadMoreFooter.LoadMoreHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        holder.getOwner().loadMoreObserver.onNext(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
