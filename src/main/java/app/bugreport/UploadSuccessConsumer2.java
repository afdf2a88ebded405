/*
 * Per-image upload success handler: the uploaded uri goes into compressedUris, which the error
 * handler subtracts from imageUris. The response's first url goes into selectedIds, which the
 * mapper sends with the report.
 */
package app.bugreport;

import android.net.Uri;

import com.miroro.sparkdriver.data.model.reportIssue.UploadImageResponse;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class UploadSuccessConsumer2<T> implements io.reactivex.functions.Consumer {
    public final ReportIssuePresenter presenter;
    public final Uri uri;

    public UploadSuccessConsumer2(ReportIssuePresenter reportIssuePresenter, Uri uri) {
        this.presenter = reportIssuePresenter;
        this.uri = uri;
    }

    @Override
    public void accept(Object response) {
        UploadImageResponse uploadImageResponse = (UploadImageResponse) response;
        this.presenter.compressedUris.add(this.uri);
        Set<String> set = this.presenter.selectedIds;
        // Only the first url is kept; an empty url list makes get(0) throw.
        Object obj = uploadImageResponse.getUrls().get(0);
        Intrinsics.checkNotNullExpressionValue(obj, "it.urls[0]");
        set.add((String) obj);
    }
}
