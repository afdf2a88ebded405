/*
 * Click action for a stop row's edit heading: when run, it passes the task's drop number to the
 * callback, and it does nothing when the callback is null. It returns Unit to fit the Function0
 * that EditableStopItem hands to the click helper.
 */
package app.belnerel.load.list;

import com.miroro.swift.belnerel.model.BelnerelTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditHeadingClickAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final BelnerelTask task;
    public final Function1<? super String, Unit> callback;

    public EditHeadingClickAction(BelnerelTask belnerelTask,
                                  EditableStopItem.StopViewHolder holder,
                                  boolean showHeader,
                                  Function1<? super String, Unit> callback) {
        super(0);
        this.task = belnerelTask;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        Function1<? super String, Unit> onRemoveContainer = callback;
        if (onRemoveContainer != null) {
            String dropNumber = task.getDropNumber();
            onRemoveContainer.invoke(dropNumber);
        }
        return Unit.INSTANCE;
    }
}
