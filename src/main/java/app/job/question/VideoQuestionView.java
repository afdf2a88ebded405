/*
 * Video-answer question. It copies the stored response's video and thumbnail paths into fields,
 * shows the thumbnail, sends record clicks to RecordVideoClickListener and thumbnail taps to
 * PlayVideoClickListener. startCapture launches CaptureVideoActivity for a result with the maximum
 * duration. saveAnswer writes both path fields back into the response before the base save.
 */
package app.job.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.CaptureVideoActivity;
import barcode.ssi.EnumSupport;

/**
 * The video question view type allows users to record a video in response to a question.
 *
 * @see QuestionBaseView
 * @see VideoView
 */
public class VideoQuestionView extends QuestionBaseView {

    public ImageView thumbnailView;
    public VideoView videoView;
    public Button recordButton;
    /**
     * Working copies of the paths; saveAnswer writes them back, so their values at save time
     * become the stored answer.
     */
    public String mediaFilePath;
    public String mediaThumbnailFilePath;

    public VideoQuestionView(Context context, final JobInfoRequest jobInfoRequest, QuestionHost host) {
        super(context, jobInfoRequest, host);

        final FrameLayout contentView = findViewById(R.id.content_frame);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_video, contentView);

        thumbnailView = findViewById(R.id.question_video_image_view);
        videoView = findViewById(R.id.question_video_view);
        recordButton = findViewById(R.id.question_video_record_button);

        // With no response both paths stay null.
        if (response != null) {
            mediaFilePath = response.mediaFilePath;
            mediaThumbnailFilePath = response.mediaThumbnailFilePath;
        }

        loadThumbnail();

        recordButton.setOnClickListener(new RecordVideoClickListener(this));
        thumbnailView.setOnClickListener(new PlayVideoClickListener(this));
    }

    @Override
    public boolean isUnknown() {
        // Reads the response, not the fields, so it reflects the last save.
        return response.mediaFilePath == null || response.mediaFilePath.isEmpty();
    }

    @Override
    public String getInputAsString() {
        // Empty because the answer is the file paths, not text.
        return "";
    }

    @Override
    public boolean saveAnswer() {
        response.mediaFilePath = mediaFilePath;
        response.mediaThumbnailFilePath = mediaThumbnailFilePath;
        // Returns true whatever the base save returns.
        super.saveAnswer();
        return true;
    }

    public final void startCapture() {
        final Intent videoIntent = new Intent(getContext(), CaptureVideoActivity.class);
        // rangeMax rounded to a long, e.g. 30.6 gives 31, is passed as "video_duration"; the
        // request code from EnumSupport.toOffsetValue(3) identifies the result, and the context
        // must be an Activity.
        videoIntent.putExtra("video_duration", Math.round(request.rangeMax));
        ((Activity) getContext()).startActivityForResult(videoIntent, EnumSupport.toOffsetValue(3));
    }

    public final void loadThumbnail() {
        if (response != null && response.mediaThumbnailFilePath != null) {
            // Reads the response's thumbnail path, not the field; when decodeFile returns null for
            // an unreadable file, the image is cleared but the background is still made
            // transparent.
            Bitmap videoThumbnail = BitmapFactory.decodeFile(response.mediaThumbnailFilePath);
            thumbnailView.setImageBitmap(videoThumbnail);
            // Clears the placeholder background.
            thumbnailView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
