package app.settings;

import r1.b.i0.b;
import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Lambda;

/**
 * Built on each bind. Invoking it passes the row's label to clickSubject, so rows are told apart
 * by label.
 */
public final class ItemClickAction extends Lambda implements Function0<Unit> {
    public final b<String> clickSubject;
    public final String label;

    public ItemClickAction(b<String> clickSubject, String label) {
        super(0);
        this.clickSubject = clickSubject;
        this.label = label;
    }

    @Override
    public Unit invoke() {
        this.clickSubject.g(this.label);
        return Unit.a;
    }
}
