package app.reportissue.addcomment;

import app.util2.DisposableHolder;

import t1.m.c.k;
import t1.r.j;

public final class AddCommentPresenter extends DisposableHolder<AddCommentView> {
    public String comment = "";

    public final void updateComment(String str) {
        k.e(str, "value");
        this.comment = str;
        // The text is stored before this check, so a comment that disables submit is still kept.
        if (j.p(str)) {
            this.view.disableSubmit();
        } else {
            this.view.enableSubmit();
        }
    }
}
