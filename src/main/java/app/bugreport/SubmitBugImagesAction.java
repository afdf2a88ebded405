/*
 * RxJava completion action for the image upload stream that acts only while the presenter's
 * submitting flag is set, which UploadErrorConsumer2 sets on an upload error. Each uri left in
 * imageUris becomes an image section flagged with an error, the view gets the sections as a list,
 * the flag is cleared and the comment is rechecked.
 */
package app.bugreport;

import android.net.Uri;

import com.miroro.sparkdriver.data.model.reportIssue.ImageSection;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitBugImagesAction implements io.reactivex.functions.Action {
    public final ReportIssuePresenter presenter;

    public SubmitBugImagesAction(ReportIssuePresenter reportIssuePresenter, Uri uri) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public final void run() {
        if (this.presenter.submitting) {
            // Images that were not uploaded are shown with an error
            for (Uri uri : this.presenter.imageUris) {
                ImageSection section = new ImageSection(uri, false, "");
                // Set.add keeps an existing equal element in place, so a matching entry is removed
                // first and the flagged copy is then added in its stead.
                this.presenter.imageSections.remove(section);
                section.setShowError(true);
                this.presenter.imageSections.add(section);
            }
            Set<ImageSection> imageSections = this.presenter.imageSections;
            Intrinsics.checkNotNullParameter(imageSections, "bugImageList");
            this.presenter.value.showImages(kotlin.collections.CollectionsKt.toList(imageSections));
            this.presenter.submitting = false;
            this.presenter.checkComment();
        }
    }
}
