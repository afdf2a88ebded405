/*
 * Base view for one job question. The constructor inflates the shared layout, binds the request
 * and its response, and makes sure a response and a response order are stored. It also fills in
 * the help HTML, the label and the explanation field. Subclasses supply isUnknown and
 * getInputAsString, which saveAnswer uses to write the response. When an answer with jump rules
 * changes, saveAnswer clears the order of later requests, then applies jumps, logs the answer and
 * may auto-advance through the host. isAnswerComplete and showValidationAlert run the same ordered
 * checks: the first returns a flag, the second shows a dialog. A text watcher added on attach
 * keeps explanation edits stored.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.List;

import app.data.util.DataUtil;
import app.db.jobtriggers.JobInfoRequestInfo;
import app.db.jobtriggers.JobInfoRequestJumpInfo;
import app.ui.keyboard.TextEndAwareLinkMovement;
import barcode.ssi.EnumSupport;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequest.JobInfoRequestType;
import net.brivovex.core.business.models.v2.JobInfoRequestJump;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;
import net.brivovex.ui.web.HtmlWebView;

public class QuestionBaseView extends LinearLayout {

    /**
     * Supplied by the screen that holds the question. saveAnswer calls advanceQuestion(false) to
     * auto-advance, and getCurrentLocation reads getLastLocation.
     */
    public interface QuestionHost {
        void advanceQuestion(boolean advanceToNextRequest);
        Location getLastLocation();
    }

    /**
     * Receives the answer bound to a ValidAnswerClickListener when its view is tapped.
     */
    public interface AnswerSelectionListener {
        void onAnswerSelected(JobInfoRequestValidAnswer answer);
    }

    /**
     * Explanation field; saveAnswer and the text watcher store its text as the response's
     * explainValue.
     */
    public EditText editText;

    public QuestionHost host;
    public boolean onScreen;
    public JobInfoRequest request;
    /**
     * Stays null only for a sequenced picture capture that has no response yet; isAnswerComplete
     * and showValidationAlert check for null before reading it.
     */
    public JobInfoRequestResponse response;

    public FieldAgentEventLogger eventLogger = FieldAgentEventLogger.getInstance();

    public List<JobInfoRequest> infoRequests;

    /**
     * Throws unless a subclass overrides it; saveAnswer calls both this and getInputAsString, so
     * every saving subclass must override both.
     */
    public boolean isUnknown() {
        throw new Error("isUnknown() not implemented!");
    }

    public String getInputAsString() {
        throw new Error("getInputAsString() not implemented!");
    }

    public QuestionBaseView(Context context, final JobInfoRequest request, QuestionHost host) {
        super(context);
        // The host is set before anything else, because getCurrentLocation below reads it while
        // the blank response is created.
        this.host = host;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_base, this);

        io.objectbox.Box<JobInfoRequest> infoRequestBox = DataUtil.jobInfoRequestBox();

        this.request = request;
        // getResponse may return null here; the blocks below decide whether to create a response.
        this.response = request.getResponse();

        // if this is a sequenced photo capture, we need to assign response
        // order on initial creation, otherwise an existing capture has order
        boolean isSequenceCapture = request.infoRequestType == JobInfoRequest.JobInfoRequestType.PICTURE.code
                && request.rangeMax > 1;
        // A sequenced capture (a picture request with rangeMax above 1) gets only an order here,
        // and only when it has none yet (-1); no response is created for it.
        if (isSequenceCapture && request.responseOrder == -1) {
            request.assignNextResponseOrder();
            infoRequestBox.put(this.request);
        }

        // create a blank response if it doesn't exist yet or update response order
        if (this.response == null && !isSequenceCapture) {
            this.response = JobInfoRequestResponse.createFor(this.request);
            this.request.responses.add(this.response);
            this.response.setChangeDateTime(new Date());
            this.response.setLocation(getCurrentLocation());
            this.request.assignNextResponseOrder();
            infoRequestBox.put(this.request);
        } else if (this.response != null && !isSequenceCapture && request.responseOrder == -1) {
            // an existing response without an order gets the next one
            request.assignNextResponseOrder();
            infoRequestBox.put(this.request);
        }

        HtmlWebView helpHtml = (HtmlWebView) findViewById(R.id.question_web_view);

        boolean hasHelpHTML = this.request.helpHTML != null && !this.request.helpHTML.isEmpty();
        if (hasHelpHTML) {
            helpHtml.setBackgroundColor(0x00000000);
            String cssPath = "info_request_html.css";
            String css = "<html><head><link rel='stylesheet' type='text/css' href='" + cssPath + "'/><meta name='viewport' content='initial-scale=1.0, user-scalable=no'/></head><body>";
            String data = css + this.request.helpHTML + "</body></html>";
            helpHtml.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);

            helpHtml.setJobInfoRequestId(this.request.id);
        } else {
            helpHtml.setVisibility(View.GONE);
        }

        TextView requestTextView = findViewById(R.id.request_text_view);
        TextView requestExplanationTextView = findViewById(R.id.requestExplanationTextView);
        // INVISIBLE rather than GONE, so the empty label still takes its space in the layout.
        if (request.requestLabel.isEmpty()) {
            requestTextView.setVisibility(View.INVISIBLE);
            requestExplanationTextView.setVisibility(View.INVISIBLE);
        } else {
            // When the request has a parent, only the title view is hidden; the label still
            // appears as the explanation text below.
            if (request.parent.getTarget() != null) { requestTextView.setVisibility(View.GONE); }
            // Raw CRLF line breaks are ignored by HTML rendering, so they become <br> to survive
            // Html.fromHtml.
            requestExplanationTextView.setText(Html.fromHtml(request.requestLabel.replace("\r\n", "<br>")));
            requestExplanationTextView.setMovementMethod(new TextEndAwareLinkMovement());
        }

        TextView explainTextView = findViewById(R.id.explainTextView);
        editText = findViewById(R.id.explainEditText);

        // this explain type hides the explanation field
        if (this.request.explainType == EnumSupport.toCodeIndex(5)) {
            explainTextView.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        }

        explainTextView.setText(this.request.explainLabel);

        // Without autocorrect the field is multi-line text with suggestions turned off.
        if (!request.autoCorrectEnabled) {
            int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER |
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

            editText.setInputType(inputType);
        }

        if (this.response != null) {
            editText.setText(this.response.explainValue);
        }
    }

    public void restoreState(Bundle savedInstanceState) {}

    /**
     * Auto-advance needs three things: the job must allow changing answers, the request must be
     * editable, and the explanation field must be hidden. The outcome then depends on the ordinal
     * of the request type. Two types also need the stored text to equal "NA". Any ordinal not
     * listed returns false.
     */
    public boolean shouldAutoAdvance() {
        boolean autoAdvanceEnabled = request.job.getTarget().allowedToChangeAnswers &&
                request.allowedToEdit &&
                request.explainType == EnumSupport.toCodeIndex(5);

        if (autoAdvanceEnabled) {
            int typeOrdinal = JobInfoRequestType.fromCode(request.infoRequestType).ordinal();

            switch (typeOrdinal) {
                case 2:
                case 6:
                    return request.isAnswered() && response.textValue.equals("NA");
                case 1:
                case 4:
                case 5:
                case 8:
                case 23:
                case 24:
                    return request.isAnswered();
            }
        }

        return false;
    }

    /**
     * The checks run in a fixed order and the first match decides the dialog. The neutral button
     * only closes it. A dismiss button, when present, passes the click to DialogOkListener.
     */
    public void showValidationAlert() {
        // For multiple-choice questions, rangeMin is the minimum number of answers to select.
        double minimumSelectedAnswers = request.rangeMin;

        String formattedMessage = "";
        int title = 0;
        int message = 0;
        int okLabel = 0;
        int dismissLabel = 0;

        // A required question with no answer gets a dialog with only an OK button, so the user
        // stays on the question.
        if (request.required && (response == null || response.unknown)) {
            title = R.string.facore_oops;
            message = R.string.faui_acquire_data_requires_answer;
            okLabel = android.R.string.ok;
        } else if (request.blankResponseAlertEnabled && (response == null || response.unknown)) {
            title = R.string.faui_acquire_data_are_you_sure;
            message = R.string.faui_acquire_data_warn_if_blank_message;
            okLabel = R.string.faui_acquire_data_provide_answer;
            dismissLabel = R.string.faui_acquire_data_next;
        } else if (request.infoRequestType == JobInfoRequestType.MULTI_CHOICE.code &&
                !hasMatchingAnswer(request.getValidAnswers()) &&
                countSelectedAnswers(request.getAllValidAnswers()) < minimumSelectedAnswers) {
            title = R.string.faui_multi_choice_min_title;
            message = R.string.faui_multi_choice_min_message;
            formattedMessage = String.format(getContext().getString(message), (int) minimumSelectedAnswers);
            okLabel = R.string.facore_no;
            dismissLabel = R.string.facore_yes;
        } else if (response != null) {
            String explainValue = response.explainValue;
            if (explainValue == null || explainValue.length() == 0) {
                if (request.explainType == EnumSupport.toCodeIndex(2)) {
                    title = R.string.faui_acquire_data_optional_explanation_title;
                    message = R.string.faui_acquire_data_optional_explanation_message;
                    okLabel = android.R.string.ok;
                } else if (request.explainType == EnumSupport.toCodeIndex(3)) {
                    title = R.string.faui_acquire_data_optional_explanation_title;
                    message = R.string.faui_acquire_data_optional_explanation_message;
                    okLabel = R.string.faui_acquire_data_optional_provide_answer;
                    dismissLabel = R.string.faui_acquire_data_next;
                }
            }
        }

        // A label left at 0 means no check matched, and then no dialog appears.
        if (title != 0 && message != 0 && okLabel != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle(title)
                    .setNeutralButton(okLabel, null);

            // Only the minimum-answers case fills formattedMessage; the other cases pass the
            // resource id.
            if (formattedMessage.isEmpty()) {
                builder.setMessage(message);
            } else {
                builder.setMessage(formattedMessage);
            }

            if (dismissLabel != 0) {
                builder.setNegativeButton(dismissLabel, new DialogOkListener(this));
            }

            builder.show();
        }
    }

    /**
     * Selections are stored as a single "|"-separated string; the regex escape is needed because
     * split takes a pattern. For "a|c" against answers with values b and c, the result is true. An
     * empty list returns false. response must not be null here.
     */
    public boolean hasMatchingAnswer(List<JobInfoRequestValidAnswer> validAnswers) {
        if (response.textValue != null && validAnswers.size() > 0) {
            String[] selected = this.response.textValue.split("\\|");
            for (String selectedItem : selected) {
                for (JobInfoRequestValidAnswer answer : validAnswers) {
                    if (answer.value.equals(selectedItem)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Follows the same checks, in the same order, as showValidationAlert. A null response passes
     * unless the question is required or the blank-answer alert is on, and those two cases catch
     * null first.
     */
    public boolean isAnswerComplete() {
        double minimumSelectedAnswers = request.rangeMin;
        if (request.required && (response == null || response.unknown)) {
            return false;
        } else if (request.blankResponseAlertEnabled && (response == null || response.unknown)) {
            return false;
        } else if (request.infoRequestType == JobInfoRequestType.MULTI_CHOICE.code &&
                !hasMatchingAnswer(request.getValidAnswers()) &&
                countSelectedAnswers(request.getAllValidAnswers()) < minimumSelectedAnswers) {
            return false;
        } else {
            if (this.response != null) {
                String explainValue = this.response.explainValue;
                // && binds tighter than ||: the answer is complete if it has a non-empty
                // explanation or if its explain type is neither of the two types that prompt for
                // one.
                return explainValue != null && explainValue.length() != 0 || request.explainType != EnumSupport.toCodeIndex(3) && request.explainType != EnumSupport.toCodeIndex(2);
            } else {
                return true;
            }
        }
    }

    /**
     * Counts the stored values that match an answer and sets selected on each match; it never
     * clears selected. The break counts each stored value at most once, but repeated values count
     * again: "a|a" gives 2. response must not be null here.
     */
    public int countSelectedAnswers(List<JobInfoRequestValidAnswer> answers) {
        int selectedAnswers = 0;
        if (response.textValue != null) {
            for (String answerString : response.textValue.split("\\|")) {
                for (JobInfoRequestValidAnswer answer : answers) {
                    if (answer.value.equals(answerString)) {
                        answer.selected = true;
                        selectedAnswers++;
                        break;
                    }
                }
            }
        }

        return selectedAnswers;
    }

    public Location getCurrentLocation() {
        return host.getLastLocation();
    }

    public String getExplanationText() {
        return editText.getText() != null ?  editText.getText().toString() : null;
    }

    /**
     * Jump handling has to run before the response is overwritten, because it compares the old
     * stored textValue with the new input. It is skipped when the job shows all questions or when
     * this request has no jump rules.
     */
    public boolean saveAnswer() {
        if (!request.job.getTarget().showingAllQuestions) {
            JobInfoRequest thisRequest = request;
            QueryBuilder builder = DataUtil.boxStore.boxFor(JobInfoRequestJump.class).query();
            builder.equal(JobInfoRequestJumpInfo.jobInfoRequestIdProperty, thisRequest.id);
            boolean hasJumps = builder.build().count() > 0;

            if (hasJumps) {
                boolean reset = false;

                // handle jump rules
                switch (JobInfoRequestType.fromCode(request.infoRequestType).ordinal()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 15:
                    case 16:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                        // Going from null to a value, or from "a" to "b", sets reset. Going from
                        // null to null does not.
                        reset = response.textValue == null && getInputAsString() != null;
                        reset |= response.textValue != null && !response.textValue.equals(getInputAsString());
                        break;
                }

                if (reset) {
                    // later requests of this job lose their response order
                    QueryBuilder<JobInfoRequest> laterRequestsBuilder = DataUtil.jobInfoRequestBox().query();
                    laterRequestsBuilder.equal(JobInfoRequestInfo.jobIdProperty, thisRequest.job.getTargetId());
                    io.objectbox.Property<JobInfoRequest> sortOrderProperty = JobInfoRequestInfo.sortOrderProperty;
                    laterRequestsBuilder.greater(sortOrderProperty, thisRequest.sortOrder);
                    // Only later requests of the same job that already have an order are loaded.
                    // Sorted by sortOrder, they get -1 so that they are numbered again.
                    laterRequestsBuilder.greater(JobInfoRequestInfo.responseOrderProperty, -1L);
                    laterRequestsBuilder.order(sortOrderProperty, 0);
                    List<JobInfoRequest> laterRequests = laterRequestsBuilder.build().find();
                    for (JobInfoRequest laterRequest : laterRequests) {
                        laterRequest.responseOrder = -1;
                    }
                    DataUtil.jobInfoRequestBox().put(laterRequests);
                }
            }
        }

        response.setChangeDateTime(new Date());
        response.setLocation(getCurrentLocation());
        // isUnknown runs after this assignment, so subclasses that read response.textValue see the
        // new value.
        response.textValue = getInputAsString();
        response.explainValue = editText.getText() != null ?  editText.getText().toString() : null;
        response.unknown = isUnknown();

        DataUtil.jobInfoRequestResponseBox().put(response);

        // Jumps are applied after the new values are on the response and stored.
        request.applyJumps();

        eventLogger.logUserAnsweredInfoRequest(request.job.getTarget(), request);

        // Needs a host; advanceQuestion(false) is the auto-advance path, while the proceed dialog
        // passes true.
        if (shouldAutoAdvance() && host != null) {
            eventLogger.logInfoRequestAutoAdvanced(request.job.getTarget(), request);
            host.advanceQuestion(false);
        }

        // Returns true on every path.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The watcher is added only when a response already existed at attach time.
        if (response != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void afterTextChanged(Editable s) {
                    JobInfoRequestType type = JobInfoRequestType.fromCode(request.infoRequestType);
                    boolean isSequenceCapture = type == JobInfoRequestType.PICTURE && request.rangeMax > 1;

                    // For a sequenced capture the explanation is copied to every response of the
                    // request. Otherwise only the current response is updated.
                    if (isSequenceCapture) {
                        for (JobInfoRequestResponse resp : request.responses) {
                            resp.explainValue = getExplanationText();
                        }

                        DataUtil.jobInfoRequestResponseBox().put(request.responses);
                    } else {
                        response.explainValue = getExplanationText();
                        DataUtil.jobInfoRequestResponseBox().put(response);
                    }
                }
            });
        }

    }

    public void setOnScreen(boolean onScreen) {
        this.onScreen = onScreen;
    }
}
