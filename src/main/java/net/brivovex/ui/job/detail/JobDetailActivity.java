/*
 * Shows one job's details and lets the user reserve it. onCreate reads the job from the local
 * ObjectBox store. When a target id is given, it also blocks touch and back press, shows a spinner
 * and starts a details task; when only a plain id is given and no job is found, it shows a
 * not-found dialog. bindJob then fills the name lines, bounty, HTML instructions, map button,
 * more-jobs text and distance, and finishes with updateJobViews, which uses expiry, schedule and
 * location to choose between the accept button and a message. Reserve and cancel results come back
 * through listener callbacks and pass through ApiUtils.dispatchResult; most branches call
 * hideProgress to undo the blocking.
 */
package net.brivovex.ui.job.detail;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.objectbox.query.QueryBuilder;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.R;

import app.config.fetch.JobCancelTask;
import app.config.fetch.JobDetailsTask;
import app.config.fetch.JobReserver;
import app.config.request.ApiResponse;
import app.config.settings.CountrySettings;
import app.config.settings.RequestCallback;
import app.db.jobtriggers.JobEntityInfo;
import app.data.util.DataUtil;
import app.data.util.JobSchedule;
import app.ui.authflow.JobLocationActivity;
import app.ui.jobdetail.AcceptJobClickListener;
import app.ui.jobdetail.CancelWithTargetIdListener;
import app.ui.jobdetail.CloseWithJobTargetListener;
import app.ui.jobdetail.CompleteWithTargetIdListener;
import app.ui.jobdetail.OpenJobMapListener;
import app.ui.jobdetail.ViewMoreJobsClickListener;

public class JobDetailActivity extends JobLocationActivity implements JobDetailsTask.DetailListener, JobReserver.OnReservedListener, JobCancelTask.CancelListener
{
    /**
     * Default for missing id extras; an id must be greater than this to be looked up, so a missing
     * or zero id loads no job.
     */
    public static final int NO_VALUE = 0;

    /**
     * The job currently shown, set in onCreate and again by bindJob; it stays null when no usable
     * id was given or the lookup found nothing, and then bindJob and updateJobViews change no
     * views.
     */
    public Job job;

    public View moreJobsSection;

    public LinearLayout progressBarContainer;
    public TextView nameLine1View;
    public TextView nameLine2View;
    public TextView nameLine3View;
    public TextView nameLine4View;
    public TextView distanceLabel;
    public TextView timeAllowedLabel;
    public TextView bountyAmountView;
    public ImageButton showMapButton;
    public WebView instructionsView;
    /**
     * Read from the intent with a default of true; the more-jobs section can only be made visible
     * while this is set.
     */
    public boolean showMoreJobs;
    public TextView moreJobsLabel;
    public Button acceptJobButton;
    public LinearLayout messageContainer;
    public TextView reserveTimeLabel;
    public TextView executeTimeLabel;
    public TextView errorLabel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_job_detail);
        progressBarContainer = (LinearLayout) findViewById(R.id.progressBarContainer);

        // When both extras are positive, the target id branch wins and the plain id is ignored.
        long jobId = this.getIntent().getLongExtra("job_id_key", NO_VALUE);
        long jobTargetId = this.getIntent().getLongExtra("job_target_id", NO_VALUE);

        if (jobTargetId > NO_VALUE) {
            // Finds the first stored job with this target id, which may be null; whatever is found
            // is bound right away while the details task runs.
            QueryBuilder<Job> query = DataUtil.jobBox().query();
            query.equal(JobEntityInfo.jobTargetIdProperty, jobTargetId);
            job = query.build().findFirst();

            progressBarContainer.setVisibility(View.VISIBLE);
            // Back press and all touches stay blocked until hideProgress runs, so every result
            // path that should release the screen has to call it.
            backPressEnabled = false;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The task gets the current location, which may still be null here, and reports back
            // to this activity as its DetailListener.
            new JobDetailsTask(this, jobTargetId, location, this).execute();
        } else if (jobId > NO_VALUE) {
            // get returns null for an unknown id; the dialog is shown but setup continues, and
            // bindJob then does nothing with the null job.
            job = DataUtil.jobBox().get(jobId);
            if (job == null) {
                showJobNotFoundDialog();
            }
        }

        nameLine1View = (TextView) findViewById(R.id.job_detail_name_line1);
        nameLine2View = (TextView) findViewById(R.id.job_detail_name_line2);
        nameLine3View = (TextView) findViewById(R.id.job_detail_name_line3);
        nameLine4View = (TextView) findViewById(R.id.job_detail_name_line4);
        distanceLabel = (TextView) findViewById(R.id.job_detail_distance);
        timeAllowedLabel = (TextView) findViewById(R.id.time_allowed);
        bountyAmountView = (TextView) findViewById(R.id.bounty_amount);
        instructionsView = (WebView) findViewById(R.id.job_instructions);
        showMapButton = (ImageButton) findViewById(R.id.show_map_button);
        moreJobsSection = findViewById(R.id.moreJobsSection);
        moreJobsLabel = (TextView)findViewById(R.id.moreJobsLabel);
        moreJobsSection.setOnClickListener(new ViewMoreJobsClickListener(this));
        showMoreJobs = this.getIntent().getBooleanExtra("show_more_jobs", true);

        acceptJobButton = (Button) findViewById(R.id.accept_job_button);
        acceptJobButton.setOnClickListener(new AcceptJobClickListener(this));

        messageContainer = (LinearLayout) findViewById(R.id.messageContainer);
        reserveTimeLabel = (TextView) findViewById(R.id.reserveTimeLabel);
        executeTimeLabel = (TextView) findViewById(R.id.executeTimeLabel);
        errorLabel = (TextView) findViewById(R.id.errorLabel);

        // Must run after every findViewById above, because bindJob writes to those fields.
        bindJob(job);
    }

    @Override
    public void attachLocationToJob()
    {
        // Only the button and message state is re-evaluated when a location arrives; the distance
        // label is set only in bindJob.
        updateJobViews();
    }

    @Override
    public void onCancelResult(final ApiResponse response, final Job extra)
    {
        // Input is released before dispatching, so none of the four dialog paths below leaves the
        // screen blocked.
        hideProgress();
        // dispatchResult calls one of the four callbacks: onStart shows the save-failed dialog,
        // onSuccess shows the response's own error, onFailure hands over to
        // onUserAuthenticationFailed and onComplete shows the logout dialog.
        app.fieldagent.api.ApiUtils.dispatchResult(response, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                new AlertDialog.Builder(JobDetailActivity.this).setCancelable(false)
                        .setTitle(R.string.faui_job_save_failed_title)
                        .setMessage(R.string.faui_job_save_failed_message)
                        .setPositiveButton(R.string.faui_ok, null).show();
            }

            @Override
            public void onSuccess()
            {
                response.showError(JobDetailActivity.this);
            }

            @Override
            public void onFailure()
            {
                onUserAuthenticationFailed();
            }

            @Override
            public void onComplete()
            {
                showLogoutDialog();
            }
        });
    }

    @Override
    public void onReserved(final ApiResponse response, final Job extra)
    {
        // The job the reservation was made for, captured as final so the anonymous callback can
        // use it.
        final Job job = extra;
        app.fieldagent.api.ApiUtils.dispatchResult(response, new RequestCallback()
        {
            @Override
            public void onStart()
            {
                // Triggers are scheduled for the reserved job before the dialog appears; its
                // button closes through CloseWithJobTargetListener.
                uiManager.scheduleTriggers(job);
                JobDetailActivity.this.hideProgress();
                new AlertDialog.Builder(JobDetailActivity.this).setCancelable(false)
                        .setTitle(R.string.faui_success)
                        .setMessage(R.string.faui_successfully_reserved_job)
                        .setNeutralButton(R.string.faui_ok, new CloseWithJobTargetListener(JobDetailActivity.this)).show();
            }

            @Override
            public void onSuccess()
            {
                // Triggers for this job are cancelled first, whatever the status code turns out to
                // be.
                uiManager.cancelScheduledTriggers(job);
                // For status 2 or 102 and no sdkKey, the job is stored with status 6 and hidden
                // with value 7 until five minutes from now; the dialog then shows the server's
                // title and message.
                if (response.statusCode == 2 || response.statusCode == 102) {
                    JobDetailActivity.this.hideProgress();
                    if (!sdkKey) {
                        // hide the job for the next 5 minutes
                        Calendar hideUntil = Calendar.getInstance();
                        hideUntil.add(Calendar.MINUTE, 5);
                        job.status = 6;
                        DataUtil.jobBox().put(job);
                        job.setHidden(7, hideUntil.getTime());
                    }
                    new AlertDialog.Builder(JobDetailActivity.this).setCancelable(false)
                            .setTitle(response.title)
                            .setMessage(response.message)
                            .setPositiveButton(R.string.faui_ok, new CancelWithTargetIdListener(JobDetailActivity.this))
                            .show();
                } else if (response.statusCode == 5000) {
                    // For status 5000 the spinner stays up while a cancel task runs with the
                    // response detail; its result arrives in onCancelResult, which hides the
                    // progress.
                    new JobCancelTask(JobDetailActivity.this, job, response.detail, JobDetailActivity.this).execute();
                } else {
                    // Any other status code only releases the screen and shows the response error.
                    JobDetailActivity.this.hideProgress();
                    response.showError(JobDetailActivity.this);
                }
            }

            @Override
            public void onFailure()
            {
                JobDetailActivity.this.hideProgress();
                onUserAuthenticationFailed();
            }

            @Override
            public void onComplete()
            {
                JobDetailActivity.this.hideProgress();
                showLogoutDialog();
            }
        });
    }

    /**
     * Undoes the three blocking steps from onCreate; calling it again has the same effect.
     */
    public final void hideProgress()
    {
        backPressEnabled = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBarContainer.setVisibility(LinearLayout.GONE);
    }

    /**
     * The dialog cannot be dismissed by back press; its only button runs
     * CompleteWithTargetIdListener.
     */
    public void showJobNotFoundDialog()
    {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(R.string.facore_oops)
                .setMessage(R.string.faui_job_not_found)
                .setNegativeButton(R.string.faui_ok, new CompleteWithTargetIdListener(this)).show();
    }

    /**
     * Stores the job first so that updateJobViews at the end sees it. Each name line is hidden
     * when its text is empty, which relies on the four name strings being non-null.
     */
    public final void bindJob(final Job job)
    {
        this.job = job;
        if (job != null) {
            nameLine1View.setText(job.nameLine1);
            nameLine1View.setVisibility(job.nameLine1.length() > 0 ? View.VISIBLE : View.GONE);
            nameLine2View.setText(job.nameLine2);
            nameLine2View.setVisibility(job.nameLine2.length() > 0 ? View.VISIBLE : View.GONE);
            nameLine3View.setText(job.nameLine3);
            nameLine3View.setVisibility(job.nameLine3.length() > 0 ? View.VISIBLE : View.GONE);
            nameLine4View.setText(job.nameLine4);
            nameLine4View.setVisibility(job.nameLine4.length() > 0 ? View.VISIBLE : View.GONE);
            timeAllowedLabel.setText(job.getTimeAllowedText());
            // Ticket jobs show the ticket value as a locale-grouped integer on a ticket background
            // in white; for example 1500 shows as 1,500 in a US locale. Other jobs show
            // formatBounty.
            if (job.ticketJob) {
                bountyAmountView.setBackgroundResource(R.drawable.faui_ticket_large);
                bountyAmountView.setText(NumberFormat.getIntegerInstance().format(job.ticketValue));
                bountyAmountView.setTextColor(Color.WHITE);
            } else {
                bountyAmountView.setText(job.formatBounty());
            }

            String instructions = job.getDetailHtml();
            // An empty HTML string hides the WebView. Otherwise the HTML is loaded with the assets
            // folder as its base URL, so relative references resolve against the app's assets.
            if (instructions.isEmpty()) {
                instructionsView.setVisibility(View.GONE);
            } else {
                instructionsView.setBackgroundColor(Color.TRANSPARENT);
                instructionsView.loadDataWithBaseURL("file:///android_asset/", instructions, "text/html", "utf-8", null);
            }

            // Only jobs shown on a map get a click listener; INVISIBLE hides the button but keeps
            // its space in the layout.
            if (job.shownOnMap) {
                showMapButton.setOnClickListener(new OpenJobMapListener(this, job));
            } else {
                showMapButton.setVisibility(View.INVISIBLE);
            }
            
            // When this condition fails, the section keeps whatever visibility the layout gives
            // it.
            if (showMoreJobs && job.hasPendingMasterObjective()) {
                if (moreJobsLabel != null && job != null) {
                    if (job.hasPendingMasterObjective()) {
                        String jsonObjectText = getString(R.string.faui_earn_more_at_location);
                        // The text is split around the literal {bounty-amount} marker. For
                        // example, "Earn {bounty-amount} more" with a total of 12.5 becomes "Earn
                        // ", then a green "12.50", then " more"; the "0.00" pattern always gives
                        // two decimals.
                        String[] parts = jsonObjectText.split("\\{bounty-amount\\}");
                        DecimalFormat dm = new DecimalFormat("0.00");
                        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.faui_green));
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        sb.append(parts[0]);
                        int start = sb.length();
                        sb.append(String.format("%1$s", dm.format(job.getMasterBountyTotal())));
                        // The span covers only the inserted amount, and EXCLUSIVE_EXCLUSIVE keeps
                        // the text appended after it uncoloured.
                        sb.setSpan(fcs, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.append(parts[1]);
                        moreJobsLabel.setText(sb);
                    } else {
                        if (moreJobsSection != null) {
                            moreJobsSection.setVisibility(View.GONE);
                        }
                    }
                }
                moreJobsSection.setVisibility(View.VISIBLE);
            }

            if (job != null) {
                CountrySettings settings = new CountrySettings(this);
                // With a location fix, the distance is recomputed in the units from
                // CountrySettings and shown. Without a fix, a stored positive distance is still
                // written to the label. Otherwise the label is hidden.
                if (job.distanceVisible && location != null) {
                    job.updateDistanceFrom(location, settings.usesImperialUnits());
                    distanceLabel.setText(String.format(getString(R.string.faui_distance_label), settings.formatDistance(job.distance)));
                    distanceLabel.setVisibility(View.VISIBLE);
                } else if (job.distanceVisible && job.distance > 0) {
                    distanceLabel.setText(String.format(getString(R.string.faui_distance_label), settings.formatDistance(job.distance)));
                } else {
                    distanceLabel.setVisibility(View.GONE);
                }
            }

            // Runs last so that the button and messages reflect the job that was just bound.
            updateJobViews();
        }
    }

    /**
     * Derives five flags from the job and the current location, writes the reserve and start
     * times, then sets visibility from the flags.
     */
    public final void updateJobViews()
    {
        if (job != null) {
            boolean expired = job.isExpired();
            // Applies only to unexpired jobs that need a location to reserve while no location fix
            // exists yet.
            boolean locationRequired = !expired && job.locationRequiredToReserve && location == null;
            // Both this flag and the next skip expired jobs and jobs in active preview without a
            // start time, and both require isAvailable. This one is set when the job can't be
            // reserved and shows the reserve-after line; the next is set when it isn't
            // interactable and shows the start-after line. For example, an available job with
            // canBeReserved false and isInteractable true shows only the reserve line.
            boolean unavailable = !expired && !(job.isPreviewActive() && job.startDateTime == null) && job.isAvailable() && !job.canBeReserved();
            boolean notactive = !expired && !(job.isPreviewActive() && job.startDateTime == null) && job.isAvailable() && !job.isInteractable();
            boolean canReserve = !expired && job.canBeReserved();

            JobSchedule reserveSchedule = new JobSchedule(job);
            // Once the execute window is over, the effective start overrides the plain reserve start.
            Date reserveStart = reserveSchedule.hasFullSchedule() && reserveSchedule.isExecuteWindowOver()
                    ? reserveSchedule.getEffectiveStart() : reserveSchedule.getReserveStart();
            // Formats the date as MEDIUM and the time as SHORT in the default locale.
            reserveTimeLabel.setText(getString(R.string.faui_reserve_after, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(reserveStart)));

            JobSchedule executeSchedule = new JobSchedule(job);
            Date executeStart;
            // While the execute window is not over, the schedule's execute start is used as is.
            if (executeSchedule.hasFullSchedule() && executeSchedule.isExecuteWindowOver()) {
                if (executeSchedule.hasFullSchedule()) {
                    // move the start into the daily hours when it falls outside them
                    if (app.fieldagent.api.ApiUtils.isSameDay(executeSchedule.getExecuteStart())) {
                        // When isSameDay holds, the next-day calendar of the execute start is
                        // used; when isBeforeDay holds, the start of that day is used; otherwise
                        // the job's own startDateTime is used.
                        executeStart = app.fieldagent.api.ApiUtils.nextDayCalendar(executeSchedule.getExecuteStart()).getTime();
                    } else if (app.fieldagent.api.ApiUtils.isBeforeDay(executeSchedule.getExecuteStart())) {
                        executeStart = app.fieldagent.api.ApiUtils.startOfDayCalendar(executeSchedule.getExecuteStart()).getTime();
                    } else {
                        executeStart = executeSchedule.job.startDateTime;
                    }
                } else {
                    executeStart = executeSchedule.job.startDateTime;
                }
            } else {
                executeStart = executeSchedule.getExecuteStart();
            }
            executeTimeLabel.setText(getString(R.string.faui_start_after, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(executeStart)));

            // The accept button needs canReserve and no missing location, so an expired job never
            // gets it.
            boolean showMessages = unavailable || notactive || locationRequired || expired;
            acceptJobButton.setVisibility(canReserve && !locationRequired ? View.VISIBLE : View.GONE);
            messageContainer.setVisibility(showMessages ? View.VISIBLE : View.GONE);
            reserveTimeLabel.setVisibility(unavailable ? View.VISIBLE : View.GONE);
            executeTimeLabel.setVisibility(notactive ? View.VISIBLE : View.GONE);
            errorLabel.setVisibility(locationRequired || expired ? View.VISIBLE : View.GONE);
            // If the job is expired and a location is also missing, the expired text wins; with
            // neither, the text is empty and the label is hidden.
            errorLabel.setText(expired ? getString(R.string.faui_job_not_available) : locationRequired ? getString(R.string.faui_missing_location) : "");
        }
    }
}
