/*
 * RxJava mapping step applied to each image upload response. Below an upload progress of 99 the
 * response is passed on unchanged. At 99 or more, the urls collected in selectedIds become image
 * media and the stream switches to the interactor's submitReport call with the selected reasons
 * and the comment.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.ImageMedia;
import com.miroro.sparkdriver.data.model.reportIssue.UploadImageResponse;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class UploadImagesMapper<T, R> implements io.reactivex.functions.Function {
    public final ReportIssuePresenter presenter;

    public UploadImagesMapper(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public Object apply(Object obj) {
        UploadImageResponse uploadImageResponse = (UploadImageResponse) obj;
        Intrinsics.checkNotNullParameter(uploadImageResponse, "it");
        io.reactivex.Observable observable;
        // Once the uploads are done, the report is sent with the uploaded image urls
        if (this.presenter.uploadProgress >= 99) {
            ArrayList<ImageMedia> mediaList = new ArrayList<>();
            // Each url gathered by UploadSuccessConsumer2 becomes one media entry of type IMAGE.
            for (String url : this.presenter.selectedIds) {
                mediaList.add(new ImageMedia("IMAGE", url));
            }
            String comment = this.presenter.comments;
            if (comment != null) {
                kotlin.Pair<Integer, Integer> reasonIds = this.presenter.selectedReasons;
                if (reasonIds != null) {
                    observable = this.presenter.interactor.submitReport(mediaList, reasonIds, comment).toObservable();
                    if (observable != null) {
                        return observable;
                    }
                }
                // Without selected reasons no report is sent and the upload response is re-emitted
                // instead.
                observable = new io.reactivex.internal.operators.observable.ObservableJust<>(uploadImageResponse);
            } else {
                // With a null comment this function returns a null observable.
                observable = null;
            }
        } else {
            // For example, at progress 50 the stream only forwards the upload response and nothing
            // is submitted yet.
            observable = new io.reactivex.internal.operators.observable.ObservableJust<>(uploadImageResponse);
        }
        return observable;
    }
}
