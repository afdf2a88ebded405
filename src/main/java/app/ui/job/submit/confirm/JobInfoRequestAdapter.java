/*
 * Renders each job info request on the confirm screen as one of three row kinds: a question with a
 * text answer, a question with one image, or a question with a list of image-and-label sub-rows.
 * getView picks the kind from the request type, inflates the matching layout and caches its views
 * in a TextAnswerRowHolder, ImageAnswerRowHolder or MultiImageRowHolder. It then binds the label,
 * the answer and the explain text. The jobInfoRequests list is assigned from outside and drives
 * getCount, getItem and getView, and all images load through one Glide RequestManager.
 */
package app.ui.job.submit.confirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;

/*
 * The adapter of JobInfoRequest collection.
 * It adapts the job info request to row view (to be displayed to the user).
 */
public class JobInfoRequestAdapter extends ArrayAdapter {

    /**
     * Stays null until assigned; until then getCount reports 0 rows.
     */
    public List<JobInfoRequest> jobInfoRequests;

    public LayoutInflater inflater;

    public final com.bumptech.glide.RequestManager imageLoader;

    public boolean enabled;

    public boolean initialized = false;

    /**
     * The constructor.
     *
     * @param context the context used to inflate rows and load images.
     * @param resource the resource ID for a layout file containing a layout to use when
     *                 instantiating views.
     */
    public JobInfoRequestAdapter(Context context, int resource) {
        super(context, resource);
        // Created once and reused for every image request that getView makes.
        this.imageLoader = com.bumptech.glide.Glide.with(context);
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return (null == this.jobInfoRequests ? 0 : this.jobInfoRequests.size());
    }

    @Override
    public Object getItem(int position) {
        return this.jobInfoRequests.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextAnswerRowHolder rowHolder;
        ImageAnswerRowHolder imgRowHolder;
        MultiImageRowHolder multiRowHolder;

        JobInfoRequest curObj = this.jobInfoRequests.get(position);

        // For a null entry, the passed-in convertView is returned unbound.
        if (null != curObj) {

            JobInfoRequest.JobInfoRequestType jobInfoRequestType = JobInfoRequest.JobInfoRequestType.fromCode(curObj.infoRequestType);
            // 0: text row, 1: image row, 2: multi image row
            int viewType;
            // The row kind comes from the enum ordinal of the request type, not from its code.
            switch(jobInfoRequestType.ordinal()) {
                case 4:
                case 9:
                case 20:
                    viewType = 2;
                    break;
                case 17:
                    viewType = 1;
                    break;
                // A rangeMax above 1.0 gives a text row and anything else an image row. For
                // example, rangeMax 5.0 yields 0 and rangeMax 1.0 yields 1.
                case 7:
                    viewType = curObj.rangeMax > 1.0 ? 0 : 1;
                    break;
                default:
                    viewType = 0;
                    break;
            }

            String imagePath = "";

            if(viewType == 1) {
                // Image type
                imgRowHolder = new ImageAnswerRowHolder();
                // Each call inflates a new row instead of reusing convertView, so the holder is
                // built here and read straight back from the tag.
                convertView = inflater.inflate(R.layout.faui_list_item_confirm_image, parent, false);

                imgRowHolder.questionText = (TextView) convertView.findViewById(R.id.confirm_question_text_view);
                imgRowHolder.answerImage = (ImageView) convertView.findViewById(R.id.confirm_answer_image_view);
                imgRowHolder.explainText = (TextView) convertView.findViewById(R.id.confirm_explain_text_view);

                convertView.setTag(imgRowHolder);

                // Decorate the row with data

                // Get convertView's holder from tag of the view
                imgRowHolder = (ImageAnswerRowHolder) convertView.getTag();

                // Bind image to the row
                imgRowHolder.questionText.setText(curObj.requestLabel);

                JobInfoRequestResponse response = curObj.getResponse();
                String rawMediaFilePath = response != null ? response.mediaFilePath : null;

                // With a path present, a VIDEO request swaps in the thumbnail path, which may
                // itself be null. With no response or no path, the row gets an empty path.
                if(rawMediaFilePath != null) { // Find the video thumbnail file and show that
                    if(curObj.infoRequestType == JobInfoRequest.JobInfoRequestType.VIDEO.code) {
                        rawMediaFilePath = response.mediaThumbnailFilePath;
                    }
                } else {
                    rawMediaFilePath = "";
                }

                // A null thumbnail path also becomes "", and an empty path clears the image view
                // instead of starting a load.
                imagePath = rawMediaFilePath != null ? rawMediaFilePath : "";

                if (imagePath.isEmpty()) {
                    imgRowHolder.answerImage.setImageBitmap(null);

                } else {
                    // show thumbnail while loading the full sized image
                    final com.bumptech.glide.RequestBuilder imageRequestBuilder = imageLoader.load(imagePath);
                    // Glide first shows a copy at a tenth of full size. dontTransform stops Glide
                    // from applying any transformation when it places the image into the view.
                    imageRequestBuilder.thumbnail(0.1f);
                    ((com.bumptech.glide.RequestBuilder) imageRequestBuilder.dontTransform()).into(imgRowHolder.answerImage);
                }

                imgRowHolder.explainText.setText(curObj.getExplainText());

            } else if(viewType == 2) { // Multi Image message format for ranks
                multiRowHolder = new MultiImageRowHolder();
                // Because the row is freshly inflated, answerLayout starts with no sub-rows, so
                // the loop below adds exactly one sub-row per valid answer.
                convertView = inflater.inflate(R.layout.faui_list_item_confirm_multi_image_text, parent, false);

                multiRowHolder.questionText = (TextView) convertView.findViewById(R.id.confirm_question_text_view);
                multiRowHolder.answerLayout = (LinearLayout) convertView.findViewById(R.id.confirm_multiple_answer_linear_layout);
                multiRowHolder.explainText = (TextView) convertView.findViewById(R.id.confirm_explain_text_view);

                convertView.setTag(multiRowHolder);

                // Decorate the row with data

                // Get convertView's holder from tag of the view
                multiRowHolder = (MultiImageRowHolder) convertView.getTag();
                multiRowHolder.questionText.setText(curObj.requestLabel);
                multiRowHolder.explainText.setText(curObj.getExplainText());


                // Inner rows listing the Image & its Text with label
                ArrayList<String> rankLabels = new ArrayList<>();

                // Rank labels are 1:
                if(curObj.getResponse() != null) {
                    // Three parallel lists are built from the response's valid answers in the same
                    // order, so index i in the loop below reads the label, image path and caption
                    // of answer i. RANK requests number the answers, so three answers give "1:",
                    // "2:", "3:"; other types get "" for each answer.
                    int counter = 1;
                    for (JobInfoRequestValidAnswer validAnswer : curObj.getResponse().getValidAnswers()) {
                        rankLabels.add(curObj.infoRequestType == JobInfoRequest.JobInfoRequestType.RANK.code ?
                                String.format(Locale.getDefault(), "%d:", counter) : "");
                        counter++;
                    }
                }

                // Image paths for each image to be displayed
                ArrayList<String> imagePaths = new ArrayList<>();
                if (curObj.getResponse() != null) {
                    for (JobInfoRequestValidAnswer jira : curObj.getResponse().getValidAnswers()) {
                        // A null answer or a null image path becomes "", and that sub-row's image
                        // view is later set to GONE.
                        imagePaths.add(jira == null ? "" : jira.standardImagePath != null ? jira.standardImagePath : "");
                    }
                }

                // Text labels to be displayed under each image for extra information
                ArrayList<String> underImageLabels = new ArrayList<>();

                if (curObj.getResponse() != null) {
                    for (JobInfoRequestValidAnswer jira : curObj.getResponse().getValidAnswers()) {
                        underImageLabels.add(jira == null?
                                "" : jira.label);
                    }
                }

                // The bound is the valid answer count, or 0 with no response, which matches the
                // length of each of the three lists.
                for(int validAnswerIndex = 0; validAnswerIndex < (curObj.getResponse() == null ? 0 : curObj.getResponse().getValidAnswers().size()); validAnswerIndex++) {
                    View multiRowConvertView = inflater.inflate(R.layout.faui_list_item_confirm_image_text,  multiRowHolder.answerLayout, false);

                    TextView rankLabel = (TextView) multiRowConvertView.findViewById(R.id.rank_label_number);
                    TextView underImageLabel = (TextView) multiRowConvertView.findViewById(R.id.rank_label_text_view);
                    ImageView imageView = (ImageView) multiRowConvertView.findViewById(R.id.option_image_view);

                    rankLabel.setText(rankLabels.get(validAnswerIndex));
                    underImageLabel.setText(underImageLabels.get(validAnswerIndex));
                    String imageFilePath = imagePaths.get(validAnswerIndex);
                    if (imageFilePath.isEmpty()) {
                        // Do not show image place holder
                        imageView.setVisibility(View.GONE);
                    } else {
                        // show thumbnail while loading the full sized image
                        final com.bumptech.glide.RequestBuilder imageRequestBuilder = imageLoader.load(imageFilePath);
                        imageRequestBuilder.thumbnail(0.1f);
                        ((com.bumptech.glide.RequestBuilder) imageRequestBuilder.dontTransform()).into(imageView);
                    }

                    multiRowHolder.answerLayout.addView(multiRowConvertView);
                }

            } else { // Text type

                // Every request type not matched above gets a text row, using the same
                // inflate-then-read-tag steps.
                rowHolder = new TextAnswerRowHolder();
                convertView = inflater.inflate(R.layout.faui_list_item_confirm_text, parent, false);
                rowHolder.questionText = (TextView) convertView.findViewById(R.id.confirm_question_text_view);
                rowHolder.answerText = (TextView) convertView.findViewById(R.id.confirm_answer_text_view);
                rowHolder.explainText = (TextView) convertView.findViewById(R.id.confirm_explain_text_view);

                convertView.setTag(rowHolder);

                // Decorate the row with data

                // Get convertView's holder from tag of the view
                rowHolder = (TextAnswerRowHolder) convertView.getTag();

                // Bind text to the row
                rowHolder.questionText.setText(curObj.requestLabel);

                // MATRIX requests show a count of their answered child rows; every other type
                // shows the request's own response display text.
                rowHolder.answerText.setText(curObj.infoRequestType == JobInfoRequest.JobInfoRequestType.MATRIX.code ?
                                             getMatrixStatusMessage(curObj, getContext()) :
                                             curObj.getResponseDisplayText(getContext()));
                rowHolder.explainText.setText(curObj.getExplainText());
            }
        }
        return convertView;
    }

    /**
     * Counts the children whose isAnswered is true and formats that count with the total number of
     * children. For example, 2 answered out of 5 children passes (2, 5) to
     * facore_matrix_confirm_message.
     */
    private String getMatrixStatusMessage(final JobInfoRequest jobInfoRequest, final Context context) {

        Integer answeredRows = 0;
        for(final JobInfoRequest childRequest : jobInfoRequest.children) {
            if(childRequest.isAnswered()) {
                answeredRows++;
            }
        }

        return context.getString(net.brivovex.core.R.string.facore_matrix_confirm_message, answeredRows, jobInfoRequest.children.size());
    }

    /**
     * Returns the same flag for every position, so all rows are enabled or disabled together.
     */
    @Override public boolean isEnabled(int position) {
        return enabled;
    }

    @Override public int getViewTypeCount() {
        // we have text, image, and multi image format
        return 3;
    }
}
