/*
 * Shows a single-scan question: the constructor inflates its layout into the base view's content
 * frame, finds the question text, result area and scan and delete buttons, reads the request's
 * valid answers and attaches click listeners. refreshView shows the stored response text and
 * switches between the scan button and the result area, launchScanner opens ZBarScannerActivity
 * for a result, and setInputText stores new text, saves the answer and refreshes.
 */
package app.job.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import barcode.ssi.EnumSupport;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.ZBarScannerActivity;

public class SingleScanQuestionView
        extends QuestionBaseView {

    public Context context;
    public TextView questionText;
    public LinearLayout resultLayout;
    public Button scanButton;
    public Button deleteButton;
    public List<JobInfoRequestValidAnswer> validAnswers;
    public String inputText;

    public boolean awaitingApproval;
    public String invalidCode;

    public SingleScanQuestionView(Context context, JobInfoRequest request, QuestionBaseView.QuestionHost host) {
        super(context, request, host);
        this.context = context;

        // Bind and inflate the Content View
        FrameLayout layout = (FrameLayout) findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_single_scan, layout);

        questionText = (TextView) findViewById(R.id.question_single_scan_text_view);
        resultLayout = (LinearLayout) findViewById(R.id.singleScanResult);
        scanButton = (Button) findViewById(R.id.question_single_scan_button);
        deleteButton = (Button) findViewById(R.id.question_single_scan_delete_button);

        // Read once, at construction.
        validAnswers = this.request.getAllValidAnswers();
        // refreshView runs before the listeners are attached, so the first visibility state
        // already matches any stored response.
        refreshView();
        scanButton.setOnClickListener(new ScanClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public boolean isUnknown() {
        // Null and empty text both count as unknown.
        return response.textValue == null || response.textValue.isEmpty();
    }

    @Override
    public String getInputAsString() {
        return inputText;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("awaiting_approval", awaitingApproval);
        savedInstanceState.putString("invalid_code", invalidCode);
    }

    // ==========================================================================================
    // Internal Methods
    // ==========================================================================================

    public final void launchScanner() {
        // The context is cast to Activity, so this view must be built with an Activity context or
        // the cast throws.
        Intent intent = new Intent(getContext(), ZBarScannerActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, EnumSupport.toOffsetValue(5));
    }

    public final void refreshView() {
        // A null textValue leaves whatever text is already shown.
        if (response.textValue != null)
            questionText.setText(response.textValue);
        // Exactly one of the scan button and the result area is visible, and it is the result area
        // whenever any text is shown.
        boolean showText = questionText.getText() != null && questionText.getText().length() > 0;
        scanButton.setVisibility(showText ? GONE : VISIBLE);
        resultLayout.setVisibility(showText ? VISIBLE : GONE);
    }

    public final void setInputText(String text) {
        // inputText is set first, so getInputAsString returns the new value while saveAnswer and
        // refreshView run.
        inputText = text;
        saveAnswer();
        refreshView();
    }
}
