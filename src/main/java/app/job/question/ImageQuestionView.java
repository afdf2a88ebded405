/*
 * Photo question view: the user takes a photo or picks one from the gallery, the file path and
 * capture metadata are written into the shared response, and the image is shown with a check mark
 * for the requested or the alternate photo. Both result handlers store the path, set the source
 * flag, call saveAnswer and then setImage, in that order, so the response is already updated when
 * the preview is drawn. A path saved earlier is shown again only after the first layout pass,
 * through PictureLayoutListener.
 */
package app.job.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.fieldagent.api.ApiUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.CaptureImageActivity;

import org.json.JSONException;
import org.json.JSONObject;

import barcode.ssi.EnumSupport;

public class ImageQuestionView extends QuestionBaseView {

    public View alternateCheckMark;
    public Button choosePhotoButton;
    public String mediaFilePath;
    /**
     * Chooses mediaSource in saveAnswer: true gives "CR" and false gives "C". The gallery path
     * sets it true and the camera path sets it false.
     */
    public boolean mediaFromCamera;
    public boolean markedNotApplicable;
    /**
     * Capture metadata returned by the camera screen, stored under the pictureData key of
     * customData.
     */
    public JSONObject pictureData;
    public View photoInfoContainer;
    public ImageView imageView;
    public View requestedCheckMark;
    public Button takePhotoButton;

    public ImageQuestionView(Context context, final JobInfoRequest request, final QuestionHost questionHost) {
        super(context, request, questionHost);

        FrameLayout contentFrame = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_picture, contentFrame);

        imageView = findViewById(R.id.question_picture_image_view);
        imageView.setOnClickListener(new RetryClickListener(this));

        takePhotoButton = (Button) findViewById(R.id.question_picture_take_photo_button);
        choosePhotoButton = (Button) findViewById(R.id.question_picture_choose_photo_button);
        photoInfoContainer = findViewById(R.id.photo_info_container);
        requestedCheckMark = findViewById(R.id.requested_check_mark);
        alternateCheckMark = findViewById(R.id.alternate_check_mark);

        findViewById(R.id.requested_photo).setOnClickListener(new ShowInputClickListener(this));

        findViewById(R.id.alternate_photo).setOnClickListener(new HideInputClickListener(this));

        if (!request.allowedToUseCameraRoll) {
            choosePhotoButton.setVisibility(View.GONE);
        }

        // The listener removes itself after its first call, so the saved image is loaded once.
        if (response != null && response.mediaFilePath != null) {
            // If we already have a photo in place, load it
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new PictureLayoutListener(this));
        }

        takePhotoButton.setOnClickListener(new ResetClickListener(this));
        choosePhotoButton.setOnClickListener(new PickImageClickListener(this));
    }

    /**
     * Static entry point for PictureLayoutListener, since setImage is private.
     */
    public static void setImageFromPath(ImageQuestionView view, String imagePath) {
        view.setImage(imagePath);
    }

    /**
     * Merges pictureData into any existing customData JSON so its other keys survive, e.g. {"a":1}
     * becomes {"a":1,"pictureData":{...}}. If customData does not parse, the catch leaves the
     * fresh empty object and customData is written as {}. The base saveAnswer runs last, after the
     * media fields are set.
     */
    @Override
    public boolean saveAnswer() {
        response.mediaFilePath = mediaFilePath;
        response.mediaSource = mediaFromCamera ? "CR" : "C";

        // Save pictureData as customData.
        JSONObject json = this.pictureData;

        JSONObject serializedObject = new JSONObject();
        try {
            if (response.customData != null && !response.customData.isEmpty()) {
                serializedObject = new JSONObject(response.customData);
            }
            serializedObject.put("pictureData", json);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        response.customData = serializedObject.toString();

        super.saveAnswer();
        return true;
    }

    /**
     * Loads the file through Glide scaled to fit, showing the placeholder drawable until it
     * arrives, then swaps the click listener for one bound to this path and shows the info panel.
     * A textValue of exactly "NA" shows the alternate check mark; anything else, null included,
     * shows the requested one.
     */
    private void setImage(final String imagePath) {
        final RequestBuilder<?> itemRequest = Glide.with(getContext())
                .load(new File(imagePath))
                .fitCenter();

        itemRequest.thumbnail(0.1f);
        itemRequest.placeholder(R.drawable.faui_background_image_placeholder)
                .into(imageView);

        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setOnClickListener(new ImageViewClickListener(this, imagePath));
        photoInfoContainer.setVisibility(View.VISIBLE);
        if (response.textValue != null && response.textValue.equals("NA")) {
            this.requestedCheckMark.setVisibility(View.GONE);
            this.alternateCheckMark.setVisibility(View.VISIBLE);
        } else {
            this.requestedCheckMark.setVisibility(View.VISIBLE);
            this.alternateCheckMark.setVisibility(View.GONE);
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture leaves the current photo alone. If the
     * picture_data extra is not valid JSON, pictureData becomes an empty object instead of keeping
     * its old value.
     */
    public void onCameraResult(int resultCode, Intent intentResult) {
        if (resultCode == Activity.RESULT_OK) {
            mediaFilePath = intentResult.getStringExtra("full_size_path");
            JSONObject json;
            try {
                json = new JSONObject(intentResult.getStringExtra("picture_data"));
            }
            catch (JSONException e) {
                e.printStackTrace();
                json = new JSONObject();
            }
            pictureData = json;
            final String imagePath = mediaFilePath;

            mediaFromCamera = false;
            saveAnswer();

            setImage(imagePath);
        }
    }

    /**
     * Reads the picked image twice: a bounds-only decode gets its size without loading pixels, the
     * stream is reopened because that pass consumed it, and the second decode uses a sample size
     * computed against responseImageSize. The answer changes only if the saved JPEG file exists;
     * IOExceptions are logged and leave the previous answer.
     */
    public void onGalleryResult(int resultCode, Intent data) {
        InputStream in = null;

        try {
            if (resultCode == Activity.RESULT_OK && data.getData() != null && getContext() != null) {
                in = getContext().getContentResolver().openInputStream(data.getData());

                // Decode image size
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(in, null, option);
                in.close();

                in = getContext().getContentResolver().openInputStream(data.getData());

                int targetDimension = request.responseImageSize;
                int inSize = ApiUtils.calculateInSampleSize(option, targetDimension);
                BitmapFactory.Options inSample = new BitmapFactory.Options();
                inSample.inSampleSize = inSize;
                Bitmap imgbitmap = BitmapFactory.decodeStream(in, null, inSample);
                in.close();
                // Save the downsampled bitmap to a file
                File imageFile = ApiUtils.saveBitmapAsJpeg(imgbitmap, getContext());
                String imagePath = (imageFile != null && imageFile.exists()) ? imageFile.getAbsolutePath() : null;

                if (imagePath != null) {
                    mediaFilePath = imagePath;
                    mediaFromCamera = true;
                    saveAnswer();

                    setImage(imagePath);
                }
            }
        }
        catch (IOException e) {
            FieldAgentEventLogger.getInstance().logException(e);
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            }
            catch (IOException e) {
                FieldAgentEventLogger.getInstance().logException(e);
            }
        }
    }

    /**
     * Unanswered while the saved path is null or empty, whatever markedNotApplicable holds.
     */
    @Override
    public boolean isUnknown() {
        return response.mediaFilePath == null || response.mediaFilePath.isEmpty();
    }

    /**
     * The photo itself travels in mediaFilePath; this text is only "NA" or empty.
     */
    @Override
    public String getInputAsString() {
        return this.markedNotApplicable ? "NA" : "";
    }

    /**
     * The context must be an Activity, because the capture screen is started for a result.
     */
    public final void launchCamera() {
        if (getContext() != null) {
            Activity activity = (Activity) getContext();
            Intent intent = new Intent(getContext(), CaptureImageActivity.class);
            intent.putExtra("resize_to", request.responseImageSize);
            activity.startActivityForResult(intent, EnumSupport.toOffsetValue(1));
        }
    }
}
