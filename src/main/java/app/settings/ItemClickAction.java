/*
 * A no-argument callback that, each time it runs, pushes its fixed label into the given
 * PublishSubject, so subscribers learn which settings row was clicked. As with any PublishSubject,
 * nothing is delivered while no one is subscribed.
 */
package app.settings;

import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PublishSubject<String> clickSubject;
    public final String label;

    public ItemClickAction(PublishSubject<String> clickSubject, String label) {
        super(0);
        this.clickSubject = clickSubject;
        this.label = label;
    }

    @Override
    public Unit invoke() {
        this.clickSubject.onNext(this.label);
        return Unit.INSTANCE;
    }
}
