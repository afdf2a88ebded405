/*
 * Stacks a group of sub-questions in one column, one row per child request, each built as its own
 * question view. Every child gets a ChildResponseCallbacks host, so children share this view's
 * location source but can advance the outer flow only when shouldAutoAdvance allows it.
 * Completeness and the validation alert are judged from the children's stored responses, not from
 * the child views.
 */
package app.job.question;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.ui.R;

public class MatrixQuestionView extends QuestionBaseView {

    public MatrixQuestionView(Context context, JobInfoRequest request, QuestionHost host) {
        super(context, request, host);

        // One wrapper row per child goes into this container, which is added to the base view's
        // content frame after the loop.
        LinearLayout questionsGroup = new LinearLayout(context);
        questionsGroup.setOrientation(LinearLayout.VERTICAL);

        // The child list is also kept in the inherited infoRequests field.
        infoRequests = this.request.children;
        for (JobInfoRequest informationRequest : infoRequests) {
            LinearLayout child = new LinearLayout(getContext());
            child.setOrientation(LinearLayout.VERTICAL);

            QuestionBaseView childView;

            // Each child gets its own callbacks object, and every one of them forwards to this
            // view's host.
            ChildResponseCallbacks childHost = new ChildResponseCallbacks();
            // the ordinal of the request type selects the child view
            switch (JobInfoRequest.JobInfoRequestType.fromCode(informationRequest.infoRequestType).ordinal()) {
                case 1:
                    childView = new MultiTextStepView(getContext(), informationRequest, childHost);
                    break;
                case 2:
                    childView = new MultiChoiceStepView(getContext(), informationRequest, childHost);
                    break;
                case 3:
                    childView = new FreeFormQuestionView(getContext(), informationRequest, childHost);
                    break;
                case 4:
                    childView = new SingleChoiceQuestionView(getContext(), informationRequest, childHost);
                    break;
                case 5:
                // Ordinals 5 and 8 share BooleanQuestionView.
                case 8:
                    childView = new BooleanQuestionView(getContext(), informationRequest, childHost);
                    break;
                case 6:
                    childView = new SliderQuestionView(getContext(), informationRequest, childHost);
                    break;
                case 9:
                    childView = new CountQuestionView(getContext(), informationRequest, childHost);
                    break;
                case 20:
                    childView = new CheckboxStepView(getContext(), informationRequest, childHost);
                    break;
                case 21:
                    childView = new DropdownStepView(getContext(), informationRequest, childHost);
                    break;
                case 22:
                    childView = new LocationStepView(getContext(), informationRequest, childHost);
                    break;
                // Any other ordinal gets no child view. Its empty wrapper row is still added, so
                // the rows stay in one-to-one order with the children.
                default:
                    childView = null;
            }

            if (childView != null) {
                child.addView(childView);
            }
            questionsGroup.addView(child);
        }

        FrameLayout contentFrame = findViewById(R.id.content_frame);
        contentFrame.addView(questionsGroup);
    }

    /**
     * The required case and the blank-alert case apply the same test: every child must have a
     * stored response that is not marked unknown, and a child with no response fails. With neither
     * flag set, or with no children, the group is complete. Example: three children where the
     * second has unknown true gives false.
     */
    @Override
    public boolean isAnswerComplete() {
        if (request.required) {
            for (JobInfoRequest informationRequest : request.children) {
                JobInfoRequestResponse response = informationRequest.getResponse();
                if (response == null || response.unknown) {
                    return false;
                }
            }
        } else if (request.blankResponseAlertEnabled) {
            for (JobInfoRequest informationRequest : request.children) {
                JobInfoRequestResponse response = informationRequest.getResponse();
                if (response == null || response.unknown) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks the children in order and shows one dialog for the first unanswered child. A required
     * group gets a blocking error with only an OK button; an optional group with blank alerts gets
     * a warning whose next button passes this view to ConfirmDialogListener.
     */
    @Override
    public void showValidationAlert() {
        if (request.required) {
            for (JobInfoRequest informationRequest : request.children) {
                JobInfoRequestResponse response = informationRequest.getResponse();
                if (response == null || response.unknown) {
                    new AlertDialog.Builder(getContext())
                            .setCancelable(false)
                            .setTitle(R.string.facore_oops)
                            .setMessage(R.string.faui_matrix_requires_answer)
                            .setNeutralButton(R.string.faui_ok, null)
                            .show();
                    // Stopping here keeps a second dialog from stacking up for later blank
                    // children.
                    break;
                }
            }
        } else if (request.blankResponseAlertEnabled) {
            for (JobInfoRequest informationRequest : request.children) {
                JobInfoRequestResponse response = informationRequest.getResponse();
                if (response == null || response.unknown) {
                    new AlertDialog.Builder(getContext())
                            .setCancelable(false)
                            .setTitle(R.string.faui_acquire_data_are_you_sure)
                            .setMessage(R.string.faui_matrix_warn_if_blank)
                            .setNeutralButton(R.string.faui_acquire_data_provide_answer, null)
                            .setNegativeButton(R.string.faui_acquire_data_next, new ConfirmDialogListener(MatrixQuestionView.this))
                            .show();
                    break;
                }
            }
        }
    }

    /**
     * Host given to every child. As an inner class it reaches this view's host and its
     * shouldAutoAdvance. Location requests pass straight through, while a child's request to
     * advance is dropped unless shouldAutoAdvance returns true.
     */
    public class ChildResponseCallbacks implements QuestionHost {

        @Override
        public Location getLastLocation() {
            return host.getLastLocation();
        }

        @Override
        public void advanceQuestion(boolean isNext) {
            if (shouldAutoAdvance()) {
                host.advanceQuestion(isNext);
            }
        }
    }
}
