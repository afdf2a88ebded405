/*
 * Holds the typed comment and switches the view's submit control on every update: blank or
 * whitespace-only text disables submit, and any other text enables it.
 */
package app.reportissue.addcomment;

import app.util2.DisposableHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddCommentPresenter extends DisposableHolder<AddCommentView> {
    public String comment = "";

    public final void updateComment(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.comment = value;
        if (StringsKt.isBlank(value)) {
            this.value.disableSubmit();
        } else {
            this.value.enableSubmit();
        }
    }
}
