/*
 * Reports a tap on a task validation choice by emitting the row index on one PublishSubject and
 * then a pair of a yes-or-no flag and the TaskValidationType on another. Mode 0 sends true, mode 1
 * sends false, and any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.miroro.sparkdriver.data.model.trip.TaskValidationType;

import kotlin.Pair;

public final class TaskValidationClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;
    public final Object validationType;
    public final Object subject;
    public final Object resultSubject;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ((io.reactivex.subjects.PublishSubject) this.subject).onNext(this.index);
                ((io.reactivex.subjects.PublishSubject) this.resultSubject).onNext(new Pair<>(Boolean.TRUE, (TaskValidationType) this.validationType));
                return;
            }
            case 1: {
                ((io.reactivex.subjects.PublishSubject) this.subject).onNext(this.index);
                ((io.reactivex.subjects.PublishSubject) this.resultSubject).onNext(new Pair<>(Boolean.FALSE, (TaskValidationType) this.validationType));
                return;
            }
        }
        throw null;
    }

    /**
     * Arguments follow field order: mode, index, owner, validation type, index subject, result
     * subject.
     */
    public TaskValidationClickListener(int n, int n2, Object object, Object object2, Object object3, Object object4) {
        this.mode = n;
        this.index = n2;
        this.owner = object;
        this.validationType = object2;
        this.subject = object3;
        this.resultSubject = object4;
    }
}
