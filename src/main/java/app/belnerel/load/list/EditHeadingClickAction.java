package app.belnerel.load.list;

import com.miroro.swift.belnerel.model.BelnerelTask;

import t1.h;
import t1.m.b.l;

/**
 * Click action for a stop's edit heading. It passes the task's drop number to the callback.
 */
public final class EditHeadingClickAction extends t1.m.c.l implements t1.m.b.a<h> {
    public final BelnerelTask task;
    public final l<? super String, h> callback;

    public EditHeadingClickAction(BelnerelTask belnerelTask,
                                  EditableStopItem.StopViewHolder holder,
                                  boolean showHeader,
                                  l<? super String, h> callback) {
        super(0);
        this.task = belnerelTask;
        this.callback = callback;
    }

    @Override
    public h invoke() {
        l<? super String, h> onRemoveContainer = callback;
        // With no callback, the click does nothing. The drop number is read at click time, not
        // when the action is built.
        if (onRemoveContainer != null) {
            String dropNumber = task.getDropNumber();
            onRemoveContainer.invoke(dropNumber);
        }
        return h.a;
    }
}
