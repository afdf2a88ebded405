/*
 * Collects photos for one request and shows them as thumbnails in a three-column grid, with a "+"
 * cell while more are allowed. Each photo is a response carrying a media file path; responses
 * without a path act as placeholders, are skipped in the grid and are purged when a photo is
 * added. The alternateSelected flag, shared with the clear and alternate click listeners, decides
 * whether new responses get the text "NA". AddPhotoClickListener leads to launchCamera or a
 * gallery pick, and addPhotoResponse records a file path as a new response.
 */
package app.job.question;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.CaptureImageActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.util.DataUtil;
import barcode.ssi.EnumSupport;

public class MultiPhotoQuestionView extends QuestionBaseView {
    public static final int REQUEST_NONE = 0;
    /**
     * Tells whether the alternate "NA" option is chosen. The click listeners set it, and
     * populatePhotos restores it from the first response.
     */
    public boolean alternateSelected = false;
    public GridLayout photoGrid;
    public View photoInfoContainer;
    public View requestedCheckMark;
    public View alternateCheckMark;

    public MultiPhotoQuestionView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_multi_photo, contentFrame);

        photoGrid = findViewById(R.id.question_multi_photo_grid);
        photoInfoContainer = findViewById(R.id.photo_info_container);
        requestedCheckMark = findViewById(R.id.requested_check_mark);
        alternateCheckMark = findViewById(R.id.alternate_check_mark);
        View clearAnswers = findViewById(R.id.requested_photo);
        clearAnswers.setOnClickListener(new ClearAnswersClickListener(this));
        View alternatePhotoContainer = findViewById(R.id.alternate_photo);
        alternatePhotoContainer.setOnClickListener(new AlternatePhotoClickListener(this));

        // This has to run after the views above are found, since it fills photoGrid and toggles
        // the check marks and the info container.
        populatePhotos(context);
    }

    @Override
    public boolean isAnswerComplete() {
        // The range bounds are doubles rounded to the nearest whole count, so a rangeMin of 1.5
        // becomes 2.
        long minRequiredResponses = Math.round(request.rangeMin);
        long maxRequiredResponses = Math.round(request.rangeMax);

        long responseCount = 0;
        for (JobInfoRequestResponse response : request.responses) {
            if (response.hasValue()) {
                responseCount++;
            }
        }

        // Only the blank-response alert turns the range into a rule; without it any count, zero
        // included, is complete. Example: with a range of 2 to 4, one counted photo gives false
        // and three give true.
        if (request.blankResponseAlertEnabled) {
            if (minRequiredResponses <= responseCount && maxRequiredResponses >= responseCount) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Repeats the count from isAnswerComplete and picks a message naming the bound that was
     * missed. The minimum is checked first, so a count below it never reports the maximum.
     * Example: rangeMin 2.0 with one counted response formats the minimum message with 2.
     */
    @Override
    public void showValidationAlert() {
        long minRequiredResponses = Math.round(request.rangeMin);
        long maxRequiredResponses = Math.round(request.rangeMax);

        long responseCount = 0;
        for (JobInfoRequestResponse response : request.responses) {
            if (response.hasValue()) {
                responseCount++;
            }
        }

        String alertMessage = "";
        if (request.blankResponseAlertEnabled) {
            if (minRequiredResponses > responseCount) {
                alertMessage = getContext().getString(R.string.faui_multi_picture_recommends_minimum, minRequiredResponses);
            } else if (maxRequiredResponses < responseCount) {
                alertMessage = getContext().getString(R.string.faui_multi_picture_recommends_maximum, maxRequiredResponses);
            }
        }

        // An empty message means the count is in range or alerts are off, so no dialog appears.
        // Otherwise fix just dismisses the dialog, and next advances through
        // DialogConfirmClickListener.
        if (!alertMessage.isEmpty()) {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle(R.string.facore_oops)
                    .setMessage(alertMessage)
                    .setNeutralButton(R.string.faui_fix, null)
                    .setNegativeButton(R.string.faui_acquire_data_next, new DialogConfirmClickListener(MultiPhotoQuestionView.this))
                    .show();
        }
    }

    /**
     * Records one photo file as a new response. Responses without a media path, such as the
     * placeholder populatePhotos creates for an empty request, are removed first and the request
     * is saved, so the list then holds only photo responses plus the new one.
     */
    public final void addPhotoResponse(String filePath, String mediaSource, JSONObject pictureData) {
        List<JobInfoRequestResponse> responsesToRemove = new ArrayList<>();
        for (JobInfoRequestResponse response : request.responses) {
            if (response.mediaFilePath == null) {
                responsesToRemove.add(response);
            }
        }

        request.responses.removeAll(responsesToRemove);
        DataUtil.boxStore.boxFor(JobInfoRequest.class).put(request);

        JobInfoRequestResponse response = JobInfoRequestResponse.createFor(request);
        request.responses.add(response);
        response.setLocation(getCurrentLocation());
        response.setChangeDateTime(new Date());
        response.mediaFilePath = filePath;
        // The new photo takes on the current alternate choice, matching what the alternate and
        // clear listeners wrote to the other responses.
        response.textValue = alternateSelected ? "NA" : "";
        response.unknown = false;
        // This is set after the add, so the order is one-based: the first photo on an emptied list
        // gets 1, and the third gets 3.
        response.subResponseOrder = request.responses.size();
        response.mediaSource = mediaSource;
        response.explainValue = getExplanationText();

        // Any existing customData JSON is parsed and kept, and only the pictureData key is
        // replaced. If parsing or the put fails, the stack trace is printed and the object is
        // written as it stands, which is an empty object when parsing failed.
        JSONObject customData = new JSONObject();
        try {
            if (response.customData != null && !response.customData.isEmpty()) {
                customData = new JSONObject(response.customData);
            }

            customData.put("pictureData", pictureData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        response.customData = customData.toString();

        // The request is saved only after every field of the new response is set.
        DataUtil.boxStore.boxFor(JobInfoRequest.class).put(request);
    }

    /**
     * Rebuilds the grid from scratch. x and y are the column and row of the next free cell;
     * photoCount counts the cells made for photos and decides whether the add cell fits.
     */
    public final void populatePhotos(Context context) {
        photoGrid.removeAllViews();
        List<JobInfoRequestResponse> responses = request.responses;
        int x = 0;
        int y = 0;
        int photoCount = 0;

        // An empty request gets one placeholder response with no media path, stamped with location
        // and time and saved, and no thumbnail is drawn for it.
        if (responses.size() == 0) {
            JobInfoRequestResponse response = JobInfoRequestResponse.createFor(request);
            request.responses.add(response);
            response.setLocation(getCurrentLocation());
            response.setChangeDateTime(new Date());
            DataUtil.boxStore.boxFor(JobInfoRequest.class).put(request);
        } else {
            for (JobInfoRequestResponse response: responses) {
                String filePath = response.mediaFilePath;
                if(filePath == null) continue;
                // After three cells the layout wraps to a new row, before the next cell is placed.
                if (x == 3) {
                    y++;
                    x = 0;
                }
                LinearLayout container = new LinearLayout(getContext());
                container.setBackgroundColor(Color.WHITE);
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts dp to pixels with rounding: at density 2.0 a 75 dp cell becomes 150 px,
                // the 10 dp margin 20 px and the 4 dp border 8 px.
                int buttonHeight = (int) ((75) * scale + 0.5f);
                int buttonMargin = (int) ((10) * scale + 0.5f);
                GridLayout.LayoutParams containerParams = new GridLayout.LayoutParams();
                containerParams.width = buttonHeight;
                containerParams.height = buttonHeight;
                containerParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
                containerParams.columnSpec = GridLayout.spec(x);
                containerParams.rowSpec = GridLayout.spec(y);
                container.setLayoutParams(containerParams);

                ImageView thumbnail = new ImageView(getContext());
                int borderWidth = (int) (4 * scale + 0.5f);
                LinearLayout.LayoutParams borderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                borderParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
                thumbnail.setLayoutParams(borderParams);

                // ThumbnailLoader loads the image on the thumbnail's first layout pass.
                thumbnail.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLoader(this, thumbnail, context, response.mediaFilePath));

                thumbnail.setOnClickListener(new PictureTapListener(this, context, container, response.mediaFilePath));

                container.addView(thumbnail);
                photoGrid.addView(container);
                container.setTag(response);
                x++;
                photoCount++;
            }

            // If the last row is full by the grid's own column count, the add cell moves to the
            // start of the next row. Example: three photos leave x at 3, so with three columns the
            // add cell lands at column 0 of row 1.
            if (x >= photoGrid.getColumnCount()) {
                y++;
                x = 0;
            }
        }

        // The first response holds the alternate state. When it is not unknown, the info container
        // is shown and the check marks follow its text, with "NA" meaning alternate.
        if (responses.size() > 0) {
            JobInfoRequestResponse response = responses.get(0);
            if (!response.unknown) {
                photoInfoContainer.setVisibility(View.VISIBLE);
                if (response.textValue != null && response.textValue.equals("NA")) {
                    alternateSelected = true;
                    requestedCheckMark.setVisibility(View.GONE);
                    alternateCheckMark.setVisibility(View.VISIBLE);
                } else {
                    alternateSelected = false;
                    requestedCheckMark.setVisibility(View.VISIBLE);
                    alternateCheckMark.setVisibility(View.GONE);
                }
            }
        }

        // Only responses with a photo get a grid cell, and only those are counted here.
        if (photoCount < Math.floor(request.rangeMax)) {
            LinearLayout container = new LinearLayout(getContext());
            container.setBackgroundColor(Color.WHITE);
            float scale = context.getResources().getDisplayMetrics().density;
            int buttonHeight = (int) (75 * scale + 0.5f);
            int buttonMargin = (int) (10 * scale + 0.5f);
            GridLayout.LayoutParams containerParams = new GridLayout.LayoutParams();
            containerParams.width = buttonHeight;
            containerParams.height = buttonHeight;
            containerParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
            containerParams.columnSpec = GridLayout.spec(x);
            containerParams.rowSpec = GridLayout.spec(y);
            container.setLayoutParams(containerParams);

            Button addPhotoButton = new Button(context);
            addPhotoButton.setTypeface(null, Typeface.BOLD);
            addPhotoButton.setTextColor(Color.WHITE);
            addPhotoButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            addPhotoButton.setText("+");
            int borderWidth = (int) (4 * scale + 0.5f);
            LinearLayout.LayoutParams borderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            borderParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
            addPhotoButton.setLayoutParams(borderParams);
            addPhotoButton.setBackgroundColor(Color.GRAY);
            addPhotoButton.setOnClickListener(new AddPhotoClickListener(this, context));
            container.addView(addPhotoButton);
            photoGrid.addView(container);
        }
    }

    /**
     * Needs an Activity context, because the capture screen is started for a result. The resize_to
     * extra carries the request's image size, and the request code comes from EnumSupport with
     * argument 1, while the gallery picker uses 2.
     */
    public final void launchCamera() {
        if (getContext() != null) {
            Activity context = (Activity) getContext();
            Intent intent = new Intent(getContext(), CaptureImageActivity.class);
            intent.putExtra("resize_to", request.responseImageSize);
            context.startActivityForResult(intent, EnumSupport.toOffsetValue(1));
        }
    }
}
