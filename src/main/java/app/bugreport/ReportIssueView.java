/*
 * The UI operations that the report-issue presenter and its Rx consumers call on the screen:
 * loading and upload indicators, comment and reason states, submit enablement, image and
 * report-type lists, and result feedback.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType;
import com.miroro.sparkdriver.data.model.reportIssue.ImageSection;
import com.miroro.sparkdriver.data.model.reportIssue.SecondaryReason;

import java.util.List;

public interface ReportIssueView {
    void onReportSuccess();

    void resetReasons();

    void setUploadProgressVisible(boolean visible);

    void setUploading(boolean uploading);

    void setLoading(boolean loading);

    void setReasonVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);

    /**
     * Receives the running total from UploadImageProgressConsumer, which can end below 100 because
     * each step uses integer shares.
     */
    void setUploadProgress(int progress);

    void showComment(String comment);

    void showCommentEmpty();

    void showCommentValid();

    void showDone();

    void showEmptyState();

    void showError();

    void showImageTooLarge();

    void showImages(List<ImageSection> images);

    void showReasonSelector();

    /**
     * Called with either the server's report types or the one-item fallback list.
     */
    void showReportTypes(List<FeedBackType> feedBackTypes);

    void submitReason(FeedBackType feedBackType, SecondaryReason secondaryReason);
}
