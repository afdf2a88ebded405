/*
 * Final review screen before a job's answers are uploaded. onCreate loads the job from the
 * "job_id_key" extra and lists its top-level info requests that have an answer to confirm, with a
 * footer button that goes to ConfirmSubmitClickListener. startSubmission locks the screen and runs
 * JobResponseSubmitTask, which reports back through onProgress and onSubmitResult. The caller
 * receives one of three result codes: 1 with jobInfoRequestId to edit a request, 2 with
 * jobTargetId after a successful upload, and 3 with jobTargetId when an executing job is left
 * without submitting.
 */
package net.brivovex.ui.job.submit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import barcode.ssi.EnumSupport;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.ui.R;

import com.bumptech.glide.RequestManager;

import app.config.fetch.JobResponseSubmitTask;
import app.config.settings.RequestCallback;
import app.config.request.ApiResponse;
import app.db.jobtriggers.JobInfoRequestInfo;
import app.data.util.DataUtil;
import app.ui.authflow.AuthActivity;
import app.ui.job.submit.confirm.ConfirmDialogOkListener;
import app.ui.job.submit.confirm.ConfirmItemClickListener;
import app.ui.job.submit.confirm.ConfirmSubmitClickListener;
import app.ui.job.submit.confirm.UnansweredQuestionsDialog;
import app.ui.job.submit.confirm.JobInfoRequestAdapter;
import app.fieldagent.api.ApiUtils;

public class ConfirmSubmissionActivity extends AuthActivity implements UnansweredQuestionsDialog.DialogHost, JobResponseSubmitTask.ResponseListener {

    public Job job;
    public ProgressBar progressBar;
    public RelativeLayout progressBarContainer;
    public TextView progressBarText;

    public JobInfoRequestAdapter adapter;
    public FieldAgentEventLogger eventLogger;

    public boolean submitted;
    public boolean showCustomSuccessScreen;

    /**
     * While the job is executing, answers cannot be edited, so only a toast is shown. Otherwise
     * the request id is handed back to the calling activity with result code 1.
     */
    public final void onInfoRequestSelected(JobInfoRequest req, String action) {
        if (job.isExecuting()) {
            Toast.makeText(this, R.string.faui_unable_to_edit, Toast.LENGTH_LONG).show();
        } else {
            eventLogger.logUserNavigatedToInfoRequest(job, req, action);
            Intent intent = new Intent();
            intent.putExtra("jobInfoRequestId", req.id);
            this.setResult(1, intent);
            this.finish();
        }
    }

    @Override
    public void onSubmitResult(ApiResponse response, Job job) {
        // Undoes the lock that startSubmission applied (back press, untouchable window, progress
        // overlay) before any outcome is handled.
        this.backPressEnabled = true;
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.progressBarContainer.setVisibility(View.GONE);
        // dispatchResult calls one of the four callbacks below, depending on the response.
        ApiUtils.dispatchResult(response, new RequestCallback() {
            @Override
            public void onStart() {
                // This branch deletes the job and its related data locally, then sets submitted.
                // The flag stops finish() from replacing result 2 with result 3.
                Job.deleteJobAndRelatedData(job);
                ConfirmSubmissionActivity.this.submitted = true;
                // With the custom success screen, result 2 is returned at once. Otherwise
                // SubmissionCompletedActivity is shown first, and onActivityResult returns result
                // 2 when it closes.
                if(ConfirmSubmissionActivity.this.showCustomSuccessScreen) {
                    Intent intent = new Intent();
                    intent.putExtra("jobTargetId", ConfirmSubmissionActivity.this.job.jobTargetId);
                    ConfirmSubmissionActivity.this.setResult(2, intent);
                    ConfirmSubmissionActivity.this.finish();
                } else {
                    // The same request code is matched in onActivityResult.
                    ConfirmSubmissionActivity.this.startActivityForResult(new Intent(ConfirmSubmissionActivity.this, SubmissionCompletedActivity.class), EnumSupport.toOffsetValue(9));
                }

            }

            @Override
            public void onSuccess() {
                // This branch shows the response's error to the user.
                response.showError(ConfirmSubmissionActivity.this);
            }

            @Override
            public void onFailure() {
                ConfirmSubmissionActivity.this.onUserAuthenticationFailed();
            }

            @Override
            public void onComplete() {
                // This branch asks the user to log out through the inherited dialog.
                ConfirmSubmissionActivity.this.showLogoutDialog();
            }
        });

    }

    public final void startSubmission() {
        // Logs that submission started, with "confirm_submission" as the source.
        this.eventLogger.logUserStartedSubmission(this.job, "confirm_submission");
        this.progressBarContainer.setVisibility(View.VISIBLE);
        this.backPressEnabled = false;
        // The untouchable window, together with the disabled back press, keeps the user from
        // leaving or tapping anything while the upload runs.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        (new JobResponseSubmitTask(this, this.job, this)).execute(new Void[0]);
    }

    @Override
    public void onProgress(JobResponseSubmitTask.ProgressUpdate progress) {
        // progressBar is assigned at the end of onCreate, so progress reported before then is
        // ignored.
        if(this.progressBar != null) {
            String text = this.getString(R.string.facore_job_uploading_response_title, new Object[]{Integer.valueOf(progress.done), Integer.valueOf(progress.total)});
            // For example, 3 done of 12 gives 3/12 × 100 = 25. With 0 of 0, the float division
            // yields NaN, which casts to 0.
            int percentage = (int)((float)progress.done / (float)progress.total * 100.0F);
            this.progressBarText.setText(text);
            this.progressBar.setProgress(percentage);
        }

    }

    @Override
    public void finish() {
        // Covers every route out of the screen, including back press. Result 3 is set only when
        // the job is still executing and has not been submitted. The job null check matters
        // because onCreate can call finish before any job is loaded.
        if(!this.submitted && this.job != null && this.job.isExecuting()) {
            Intent intent = new Intent();
            intent.putExtra("jobTargetId", this.job.jobTargetId);
            this.setResult(3, intent);
        }

        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the completion screen, whatever its resultCode, finishes this screen
        // with result 2.
        if(requestCode == EnumSupport.toOffsetValue(9)) {
            Intent intent = new Intent();
            intent.putExtra("jobTargetId", this.job.jobTargetId);
            this.setResult(2, intent);
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.faui_activity_confirm_submission);
        this.eventLogger = FieldAgentEventLogger.getInstance();
        // A missing extra yields 0. If no stored job matches, the screen logs the problem and
        // finishes before building any views.
        long jobId = this.getIntent().getLongExtra("job_id_key", 0L);
        this.job = DataUtil.jobBox().get(jobId);
        if(this.job == null) {
            FieldAgentEventLogger.getInstance().logOnCreateMissingJob("confirm_submission", null);
            this.finish();
            return;
        }

        this.showCustomSuccessScreen = this.getIntent().getBooleanExtra("show_custom_success_screen", false);
        LinearLayout footerView = (LinearLayout)this.getLayoutInflater().inflate(R.layout.faui_view_footer_confirm, null);
        footerView.findViewById(R.id.complete_button).setOnClickListener(new ConfirmSubmitClickListener(this));
        ListView listView = (ListView)this.findViewById(R.id.confirmListView);
        this.adapter = new JobInfoRequestAdapter(this, R.layout.faui_list_item_confirm_text);
        // Whether rows can be tapped depends on the job's allowedToChangeAnswers flag.
        this.adapter.enabled = this.job.allowedToChangeAnswers;
        listView.setOnItemClickListener(new ConfirmItemClickListener(this));
        // The footer is added before setAdapter, as older platform versions require.
        listView.addFooterView(footerView);
        listView.setAdapter(this.adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                JobInfoRequestAdapter confirmAdapter = ConfirmSubmissionActivity.this.adapter;
                // Scroll state 1 is a finger drag. initialized is true only during a drag, and a
                // fling (2) or idle (0) clears it.
                confirmAdapter.initialized = scrollState == 1;
                RequestManager requestManager = confirmAdapter.imageLoader;
                boolean paused;
                // Reads the paused state while holding the request manager's lock.
                synchronized (requestManager) {
                    paused = requestManager.isPaused();
                }
                // resume image loading once the user stops dragging the list
                if(paused && !ConfirmSubmissionActivity.this.adapter.initialized) {
                    ConfirmSubmissionActivity.this.adapter.imageLoader.resumeRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(ConfirmSubmissionActivity.this.adapter.initialized) {
                    // While the user drags, every scroll event pauses image requests. They resume
                    // once the drag turns into a fling or the list goes idle.
                    ConfirmSubmissionActivity.this.adapter.imageLoader.pauseRequests();
                }
            }
        });
        QueryBuilder<JobInfoRequest> builder = DataUtil.jobInfoRequestBox().query();
        // Only this job's requests are kept, limited to parentId 0, not excluded by skip logic,
        // in sort order.
        builder.equal(JobInfoRequestInfo.jobIdProperty, this.job.id);
        builder.equal(JobInfoRequestInfo.parentIdProperty, 0L);
        builder.equal(JobInfoRequestInfo.excludedBySkipLogicProperty, false);
        // Flag 0 sorts in ascending order.
        builder.order(JobInfoRequestInfo.sortOrderProperty, 0);
        List<JobInfoRequest> requests = builder.build().find();
        // message and timer steps have no answer to confirm
        ArrayList<JobInfoRequest> confirmRequests = new ArrayList<>();
        for (JobInfoRequest request : requests) {
            // Requests locked by a pending jump are also left off the confirmation list.
            if (!request.isLockedByPendingJump()) {
                int infoRequestType = request.infoRequestType;
                if (infoRequestType != JobInfoRequest.JobInfoRequestType.MESSAGE.code && infoRequestType != JobInfoRequest.JobInfoRequestType.START_TIMER.code) {
                    confirmRequests.add(request);
                }
            }
        }
        // The adapter shows only the filtered list, in the query's sort order.
        this.adapter.jobInfoRequests = confirmRequests;
        this.adapter.notifyDataSetChanged();
        // The progress views are looked up last. onProgress checks progressBar for null because of
        // this ordering.
        this.progressBarContainer = (RelativeLayout)this.findViewById(R.id.progressBarContainer);
        this.progressBarText = (TextView)this.findViewById(R.id.progressBarText);
        this.progressBar = (ProgressBar)this.findViewById(R.id.determinateBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The job may have been deleted while the screen was in the background, or may never have
        // loaded. Either way, the screen closes.
        if(this.job == null || DataUtil.jobBox().get(this.job.id) == null) {
            FieldAgentEventLogger.getInstance().logOnResumeJobMissing("confirm_submission", null);
            this.finish();
        }

    }

    @Override
    public void onUserAuthenticationFailed() {
        (new AlertDialog.Builder(this)).setCancelable(false).setTitle(R.string.facore_oops).setMessage(R.string.faui_sdk_auth_error).setNegativeButton(R.string.faui_ok, new ConfirmDialogOkListener(this)).show();
    }
}
