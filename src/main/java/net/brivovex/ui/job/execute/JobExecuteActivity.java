/*
 * Walks a field worker through the info requests of one stored job, one screen at a time. onCreate
 * looks the job up by target id and finishes with a result code when it cannot be run. Otherwise
 * it builds the table-of-contents drawer, creates a JobRequestNavigator and renders the
 * navigator's current request through showStep. The next and previous buttons and the drawer move
 * between requests. Capture screens (camera, gallery, scan, video, audio) report back through
 * onActivityResult, which hands each result to the question view that is on screen. When the
 * navigator has no requests left, ConfirmSubmissionActivity is started, and some of its result
 * codes are passed back to this activity's caller.
 */
package net.brivovex.ui.job.execute;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import barcode.ssi.EnumSupport;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;
import net.brivovex.ui.job.submit.ConfirmSubmissionActivity;
import net.brivovex.ui.web.HtmlWebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.fieldagent.api.ApiUtils;
import app.data.util.DataUtil;
import app.data.util.JobRequestNavigator;
import app.db.jobtriggers.JobEntityInfo;
import app.ui.authflow.JobLocationActivity;
import app.ui.jobexecute.ExecuteMapClickListener;
import app.ui.jobexecute.LockedQuestionClickListener;
import app.ui.jobexecute.NextQuestionClickListener;
import app.ui.jobexecute.PreviousQuestionClickListener;
import app.ui.jobexecute.TableOfContentsAdapter;
import app.ui.jobexecute.TocItemClickListener;
import app.ui.keyboard.SoftKeyboardListener;
import app.job.question.AudioQuestionView;
import app.job.question.BooleanQuestionView;
import app.job.question.CheckboxStepView;
import app.job.question.CountQuestionView;
import app.job.question.DropdownStepView;
import app.job.question.ClearInvalidCodeListener;
import app.job.question.CloseDialogListener;
import app.job.question.EndTimerQuestionView;
import app.job.question.FreeFormQuestionView;
import app.job.question.ImageQuestionView;
import app.job.question.InvalidCodeView;
import app.job.question.LocationStepView;
import app.job.question.MatrixQuestionView;
import app.job.question.MultiChoiceStepView;
import app.job.question.MultiPhotoQuestionView;
import app.job.question.ResetAndCloseListener;
import app.job.question.ScanSuccessDialogListener;
import app.job.question.MultiTextStepView;
import app.job.question.QuestionBaseView;
import app.job.question.RefreshDialogListener;
import app.job.question.ScanRetryDialogListener;
import app.job.question.RetryDialogListener;
import app.job.question.ScanAgainDialogListener;
import app.job.question.ScanStopDialogListener;
import app.job.question.SingleChoiceQuestionView;
import app.job.question.SingleScanQuestionView;
import app.job.question.SliderQuestionView;
import app.job.question.StartTimerQuestionView;
import app.job.question.StaticQuestionView;
import app.job.question.VideoQuestionView;

/**
 * Implementing QuestionHost lets each question view call back into this activity, for example
 * advanceQuestion to move between steps and getLastLocation to read the location held by
 * JobLocationActivity.
 */
public class JobExecuteActivity extends JobLocationActivity implements QuestionBaseView.QuestionHost {

    public ScrollView scrollLayout;

    public TextView headerTextView;

    public ImageButton nextQuestionButton;

    public ImageButton previousQuestionButton;

    /**
     * The view now inside scrollLayout, replaced on every showStep. onActivityResult checks its
     * type to decide where a result goes, so a result whose type does not match the view on screen
     * is dropped.
     */
    public QuestionBaseView currentStepView;

    /**
     * Read from the launching intent and only passed on to ConfirmSubmissionActivity.
     */
    public boolean showCustomSuccessScreen;

    public FieldAgentEventLogger eventLogger;

    /**
     * Taken from the "job_target_id" extra, or 0 when the extra is absent. It is also echoed back
     * in every early-exit result.
     */
    public long jobTargetId;
    public Job job;

    /**
     * Holds currentRequest and the visible request list. It is created near the end of onCreate,
     * after the drawer listener that reads it is registered; that listener only runs once the user
     * drags the drawer.
     */
    public JobRequestNavigator jobNavigator;

    public TableOfContentsAdapter tableOfContentsAdapter;

    public DrawerLayout tableOfContentsDrawer;

    public View disabledQuestionOverlay;

    /**
     * Cleared whenever a move between steps ends: in showStep, when goBackStep fails validation,
     * and in openConfirmSubmission.
     */
    public boolean transitioning;

    /**
     * An anonymous instance used only as a map key in SoftKeyboardListener.listeners. onDestroy
     * removes the listener by this same reference.
     */
    private SoftKeyboardListener.NavigationHost navigationHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_job_execute);

        eventLogger = FieldAgentEventLogger.getInstance();

        Intent intent = getIntent();
        // Both extras default when missing: false for the success-screen flag and 0 for the target
        // id.
        showCustomSuccessScreen = intent.getBooleanExtra("show_custom_success_screen", false);
        jobTargetId = getIntent().getLongExtra("job_target_id", 0);

        //check if job can be executed
        job = DataUtil.boxStore.boxFor(Job.class).query()
                .equal(JobEntityInfo.jobTargetIdProperty, jobTargetId)
                .in(JobEntityInfo.statusProperty, new int[]{1, 2}).build().findFirst();
        // The first query only accepts a job whose status is 1 or 2. When nothing matches, a
        // second lookup without the status filter separates three cases: expired (result 9, job
        // deleted), present in another status (result 10), or absent (result 7, logged).
        if(job == null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("jobTargetId", jobTargetId);
            //not in executable state show error
            job = DataUtil.boxStore.boxFor(Job.class).query()
                    .equal(JobEntityInfo.jobTargetIdProperty, jobTargetId).build().findFirst();
            if (job != null && job.isExpired()) {
                Job.deleteJobAndRelatedData(job);
                setResult(9,returnIntent);
                finish();
                return;
            } else if(job != null) {
                setResult(10, returnIntent);
                finish();
                return;
            } else {
                //job sent in did not exist in DB
                FieldAgentEventLogger.getInstance().logOnCreateMissingJob("job_execute", jobTargetId);
                setResult(7, returnIntent);
                finish();
                return;
            }
        } else {
            // A job in status 1 or 2 is still deleted with its related data and returned with
            // result 9 once it has expired.
            if (job.isExpired()) {
                Job.deleteJobAndRelatedData(job);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("jobTargetId", jobTargetId);
                setResult(9,returnIntent);
                finish();
                return;
            }
            // Only a status-1 job reaches this check. A status-2 job goes straight to
            // confirmation.
            if(job.status != 2) {
                boolean canExecute = true;
                // Because && binds tighter than ||, this reads: expired, or preview active, or
                // (all four dates set and now outside the execute window). If any of the four
                // dates is null, the window test is skipped and only the first two terms can block
                // the job.
                if(job.isExpired() || job.isPreviewActive() || (job.reserveStartDateTime != null &&
                        job.reserveStopDateTime != null && job.executeStartDateTime != null &&
                        job.executeStopDateTime != null) && !ApiUtils.isBetweenDates(job.executeStartDateTime, job.executeStopDateTime)) {
                    canExecute = false;
                }
                if(!canExecute) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("jobTargetId", jobTargetId);
                    setResult(8,returnIntent);
                    finish();
                    return;
                }
            } else {
                // onCreate does not return here. The views below are still built, so this activity
                // stays underneath ConfirmSubmissionActivity and later receives its result through
                // the request-7 branch of onActivityResult.
                openConfirmSubmission();
            }

        }

        headerTextView = (TextView) findViewById(R.id.headerTextView);

        navigationHost = new SoftKeyboardListener.NavigationHost() {};
        // drop a listener already registered for this host before adding a new one
        SoftKeyboardListener.remove(navigationHost);
        // The listener is keyed by the host instance just created. The remove call above has
        // nothing to do on a fresh instance; the entry for this one is dropped in onDestroy.
        SoftKeyboardListener.listeners.put(navigationHost, new SoftKeyboardListener(this, navigationHost));

        disabledQuestionOverlay = findViewById(R.id.disabledQuestionOverlay);
        // The overlay is shown by showStep over answered requests that cannot be edited, and it
        // turns taps into the locked-question handler.
        disabledQuestionOverlay.setOnClickListener(new LockedQuestionClickListener(this));

        scrollLayout = (ScrollView) findViewById(R.id.scrollLayout);

        nextQuestionButton = (ImageButton) findViewById(R.id.nextQuestionButton);
        nextQuestionButton.setOnClickListener(new NextQuestionClickListener(this));

        previousQuestionButton = (ImageButton) findViewById(R.id.previousQuestionButton);
        previousQuestionButton.setOnClickListener(new PreviousQuestionClickListener(this));

        tableOfContentsDrawer = (DrawerLayout) findViewById(R.id.table_of_contents_drawer_layout);
        tableOfContentsDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) { }

            @Override
            public void onDrawerClosed(View drawerView) { }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) { }

            @Override
            public void onDrawerStateChanged(int newState) {
                // When the user starts dragging a closed drawer, the items are refreshed first, so
                // the list matches the currently visible requests. The menu path does the same
                // before openDrawer.
                if (newState == DrawerLayout.STATE_DRAGGING) {
                    if (!tableOfContentsDrawer.isDrawerOpen(GravityCompat.END)) {
                        tableOfContentsAdapter.setItems(jobNavigator.getVisibleRequests());
                    }
                }
            }
        });
        // Assigned after the drawer listener is registered but before any drag can happen, so the
        // listener always sees a non-null adapter.
        tableOfContentsAdapter = new TableOfContentsAdapter(this, R.layout.faui_list_item_table_of_contents);

        // The header is inflated without a parent and attached to the list below as a header view.
        View tableOfContentsHeader = getLayoutInflater().inflate(R.layout.faui_view_header_table_of_contents, null);
        TextView nameLine2TextView = (TextView) tableOfContentsHeader.findViewById(R.id.nameLine2);
        nameLine2TextView.setText(job.nameLine2);
        TextView nameLine3TextView = (TextView) tableOfContentsHeader.findViewById(R.id.nameLine3);
        nameLine3TextView.setText(job.nameLine3);
        TextView nameLine4TextView = (TextView) tableOfContentsHeader.findViewById(R.id.nameLine4);
        nameLine4TextView.setText(job.nameLine4);
        ImageButton mapButton = (ImageButton) tableOfContentsHeader.findViewById(R.id.show_map_button);
        if(job.shownOnMap) {
            mapButton.setOnClickListener(new ExecuteMapClickListener(this));
        } else {
            mapButton.setVisibility(View.GONE);
        }

        TextView bounty = (TextView) tableOfContentsHeader.findViewById(R.id.bounty);

        HtmlWebView summary = (HtmlWebView) tableOfContentsHeader.findViewById(R.id.job_overview);
        summary.setBackgroundColor(Color.TRANSPARENT);
        // The job's instruction HTML is rendered inside the header with an empty base URL, on a
        // transparent background so the header colour shows through.
        summary.loadDataWithBaseURL("", job.jobDetailInstructions, "text/html", "UTF-8", "");


        // Ticket jobs show the ticket value as a plain grouped integer in white on the ticket
        // background; for example, 1500 becomes "1,500" in an English locale. All other jobs use
        // the job's own bounty formatting.
        if(job.ticketJob) {
            bounty.setBackgroundResource(R.drawable.faui_ticket);
            NumberFormat integerFormatter = NumberFormat.getIntegerInstance();
            bounty.setText(integerFormatter.format(job.ticketValue));
            bounty.setTextColor(Color.WHITE);
        } else {
            bounty.setText(job.formatBounty());
        }

        ListView tableOfContentsListView = (ListView) findViewById(R.id.table_of_contents_list_view);
        // Both branches add the header before setAdapter. When answers may not be changed, the
        // list is greyed out and disabled, so there is no click listener to jump between requests.
        if(job.allowedToChangeAnswers) {
            tableOfContentsListView.addHeaderView(tableOfContentsHeader);
            tableOfContentsListView.setAdapter(tableOfContentsAdapter);
            tableOfContentsListView.setOnItemClickListener(new TocItemClickListener(this));
        } else {
            tableOfContentsAdapter.textColor = Color.LTGRAY;
            TextView headerText = (TextView)tableOfContentsHeader.findViewById(R.id.header);
            headerText.setTextColor(Color.LTGRAY);
            tableOfContentsListView.addHeaderView(tableOfContentsHeader);
            tableOfContentsListView.setAdapter(tableOfContentsAdapter);
            tableOfContentsListView.setEnabled(false);
        }

        if (savedInstanceState != null) {
            // Only the location is restored from the saved state. The request id written in
            // onSaveInstanceState is not read back here, so the navigator starts from its own
            // currentRequest.
            location = savedInstanceState.getParcelable("current_location");
        }

        jobNavigator = new JobRequestNavigator(job);

        // This sets currentStepView and the header label, so it must run after every view lookup
        // above and after jobNavigator exists.
        showStep(jobNavigator.currentRequest);

        tableOfContentsAdapter.setItems(jobNavigator.getVisibleRequests());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        //if no submit button then one should not exist
        if(nextQuestionButton.getVisibility() == View.VISIBLE){
            inflater.inflate(R.menu.faui_menu_job_execute, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggles the drawer on the END edge and logs which state the user moved to, together with
        // the current request. The keyboard is hidden first so it does not cover the drawer.
        if (id == R.id.tableOfContentsItem) {
            hideKeyboard();
            if (tableOfContentsDrawer.isDrawerOpen(GravityCompat.END)) {
                eventLogger.logUserClosedTableOfContents(job, jobNavigator.currentRequest);
                tableOfContentsDrawer.closeDrawer(GravityCompat.END);
            } else {
                //show drawer
                eventLogger.logUserOpenedTableOfContents(job, jobNavigator.currentRequest);
                tableOfContentsAdapter.setItems(jobNavigator.getVisibleRequests());
                tableOfContentsDrawer.openDrawer(GravityCompat.END);
            }
            return true;
        }

        // The up button logs that the user left the job and finishes without setting a result.
        if (item.getItemId() == android.R.id.home) {
            eventLogger.logUserLeftJob(job);
            hideKeyboard();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Location updates stop while paused; onResume reconnects the location client.
        locationHelper.stopUpdates();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The job row may be gone by the time the activity resumes, and the same check also covers
        // a job that was never loaded. In either case the activity logs and finishes. The client
        // connect below still runs in that case.
        if(job == null || DataUtil.jobBox().get(job.id) == null) {
            FieldAgentEventLogger.getInstance().logOnResumeJobMissing("job_execute", jobTargetId);
            finish();
        }
        locationHelper.apiClient.connect();
    }

    @Override
    public void onDestroy() {
        SoftKeyboardListener.remove(navigationHost);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current request id and the last location, then passes the same outgoing bundle
        // to the current view's restoreState.
        outState.putLong("current_request_id", jobNavigator.currentRequest.id);
        outState.putParcelable("current_location", location);

        if(currentStepView != null) {
            currentStepView.restoreState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch compares the request code with EnumSupport.toOffsetValue of a fixed index
        // and then checks currentStepView's type, so a result only reaches the view type that can
        // use it.
        if (requestCode == EnumSupport.toOffsetValue(1)) {
            if (currentStepView instanceof ImageQuestionView) {
                ((ImageQuestionView) currentStepView).onCameraResult(resultCode, data);
            } else if (currentStepView instanceof MultiPhotoQuestionView) {
                // For a multi-photo question, the full-size path and picture metadata come back as
                // extras. Malformed JSON becomes an empty object, so the photo is still recorded
                // with tag "C".
                MultiPhotoQuestionView multiPhotoView = (MultiPhotoQuestionView) currentStepView;
                if (resultCode == RESULT_OK) {
                    String fullSizePath = data.getStringExtra("full_size_path");
                    JSONObject pictureData;
                    try {
                        pictureData = new JSONObject(data.getStringExtra("picture_data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pictureData = new JSONObject();
                    }
                    multiPhotoView.addPhotoResponse(fullSizePath, "C", pictureData);
                    multiPhotoView.populatePhotos(multiPhotoView.getContext());
                }
            }
        } else if (requestCode == EnumSupport.toOffsetValue(2)) {
            if (currentStepView instanceof ImageQuestionView) {
                ((ImageQuestionView) currentStepView).onGalleryResult(resultCode, data);
            } else if (currentStepView instanceof MultiPhotoQuestionView) {
                MultiPhotoQuestionView multiPhotoView = (MultiPhotoQuestionView) currentStepView;
                // A gallery pick needs an OK result, a content URI and a live view context.
                // Without any of these, nothing is recorded.
                if (resultCode == RESULT_OK && data.getData() != null && multiPhotoView.getContext() != null) {
                    String imagePath;
                    InputStream stream = null;
                    try {
                        // The stream is opened twice because the first decode only reads bounds
                        // and uses up the stream. The second stream feeds the real, downsampled
                        // decode.
                        stream = multiPhotoView.getContext().getContentResolver().openInputStream(data.getData());
                        // read only the bounds first to pick a sample size
                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(stream, null, boundsOptions);
                        stream.close();
                        stream = multiPhotoView.getContext().getContentResolver().openInputStream(data.getData());
                        // The sample size comes from the image bounds and the request's
                        // responseImageSize. With BitmapFactory, an inSampleSize of 4 decodes at a
                        // quarter of the width and height, which limits memory for large photos.
                        int sampleSize = ApiUtils.calculateInSampleSize(boundsOptions,
                                multiPhotoView.request.responseImageSize);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inSampleSize = sampleSize;
                        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
                        stream.close();
                        File file = ApiUtils.saveBitmapAsJpeg(bitmap, multiPhotoView.getContext());
                        // A save that fails or leaves no file results in a null path, the same as
                        // an IOException does.
                        imagePath = file != null && file.exists() ? file.getAbsolutePath() : null;
                    } catch (IOException e) {
                        FieldAgentEventLogger.getInstance().logException(e);
                        imagePath = null;
                    } finally {
                        // Closes whichever stream is still open if the body threw part-way. Errors
                        // on close are logged rather than raised.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                FieldAgentEventLogger.getInstance().logException(e);
                            }
                        }
                    }
                    // The response is added with tag "CR" and no metadata even when imagePath is
                    // null, and the grid is then redrawn.
                    multiPhotoView.addPhotoResponse(imagePath, "CR", null);
                    multiPhotoView.populatePhotos(multiPhotoView.getContext());
                }
            }
        } else if (requestCode == EnumSupport.toOffsetValue(5)) {
            // A single scan is accepted only when it exactly equals one valid answer's value, or
            // when there are no valid answers. For example, with answers "123" and "456", a scan
            // of "456" fills the input. A scan of "789" is kept as invalidCode and opens the
            // mismatch dialog with "try again" and "use anyway".
            if (currentStepView instanceof SingleScanQuestionView) {
                SingleScanQuestionView scanView = (SingleScanQuestionView) currentStepView;
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("SCAN_RESULT");
                    // without valid answers any scan is accepted
                    boolean matched = scanView.validAnswers == null || scanView.validAnswers.size() == 0;
                    if (!matched) {
                        for (JobInfoRequestValidAnswer answer : scanView.validAnswers) {
                            if (scanResult != null && scanResult.equals(answer.value)) {
                                matched = true;
                                break;
                            }
                        }
                    }
                    if (matched) {
                        scanView.setInputText(scanResult);
                    } else {
                        scanView.invalidCode = scanResult;
                        scanView.awaitingApproval = true;
                        new AlertDialog.Builder(scanView.context).setTitle(R.string.faui_scan_alert_title)
                                .setMessage(scanView.getResources()
                                        .getString(R.string.faui_scan_mismatch_message, scanView.invalidCode))
                                .setNegativeButton(R.string.faui_multi_scan_try_again, new RefreshDialogListener(scanView))
                                .setPositiveButton(R.string.faui_scan_mismatch_use_anyway, new ScanRetryDialogListener(scanView))
                                .show();
                    }
                }
            } else if (currentStepView instanceof InvalidCodeView) {
                // For a multi-scan question, the code is first checked against everything already
                // entered, using a substring test. If the current input contains "12345", a scan
                // of "234" counts as already scanned.
                InvalidCodeView multiScanView = (InvalidCodeView) currentStepView;
                if (resultCode == RESULT_OK) {
                    multiScanView.scannedCode = data.getStringExtra("SCAN_RESULT");
                    String inputAsString = multiScanView.getInputAsString();
                    if (!inputAsString.isEmpty() && inputAsString.contains(multiScanView.scannedCode)) {
                        multiScanView.usingInvalidCodeAlert = true;
                        new AlertDialog.Builder(multiScanView.context).setTitle(R.string.facore_oops)
                                .setMessage(multiScanView.context.getString(R.string.faui_multi_scan_already_scanned_message,
                                        multiScanView.scannedCode))
                                .setNegativeButton(R.string.faui_multi_scan_try_again, new CloseDialogListener(multiScanView))
                                .setPositiveButton(R.string.faui_multi_scan_finish, new ClearInvalidCodeListener(multiScanView))
                                .show();
                    } else {
                        // without valid answers any scan is accepted
                        boolean matched = multiScanView.answers == null || multiScanView.answers.size() == 0;
                        if (!matched) {
                            for (JobInfoRequestValidAnswer answer : multiScanView.answers) {
                                String scannedValue = multiScanView.scannedCode;
                                if (scannedValue != null && scannedValue.equals(answer.value)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                        // A matching code opens a three-button dialog: stop, scan another, or
                        // finish. checkingToScanMore is set before the dialog appears.
                        if (matched) {
                            multiScanView.checkingToScanMore = true;
                            new AlertDialog.Builder(multiScanView.context).setTitle(R.string.faui_success)
                                    .setMessage(multiScanView.getResources()
                                            .getString(R.string.faui_multi_scan_another_message, multiScanView.scannedCode))
                                    .setNegativeButton(R.string.faui_multi_scan_try_again, new ScanStopDialogListener(multiScanView))
                                    .setNeutralButton(R.string.faui_multi_scan_next_scan, new ScanAgainDialogListener(multiScanView))
                                    .setPositiveButton(R.string.faui_multi_scan_finish, new RetryDialogListener(multiScanView))
                                    .show();
                        } else {
                            // A non-matching code marks the view as awaiting approval, and the
                            // user chooses between resetting and accepting the code anyway.
                            multiScanView.awaitingApproval = true;
                            new AlertDialog.Builder(multiScanView.context).setTitle(R.string.facore_oops)
                                    .setMessage(multiScanView.getResources()
                                            .getString(R.string.faui_scan_mismatch_message, multiScanView.scannedCode))
                                    .setNegativeButton(R.string.faui_multi_scan_try_again, new ResetAndCloseListener(multiScanView))
                                    .setNeutralButton(R.string.faui_scan_mismatch_use_anyway, new ScanSuccessDialogListener(multiScanView))
                                    .show();
                        }
                    }
                }
            }
        } else if (requestCode == EnumSupport.toOffsetValue(3)) {
            // The video paths are stored and the answer is saved before the duration is checked,
            // so a clip that is too short is still kept; the user is only warned.
            if (currentStepView instanceof VideoQuestionView) {
                VideoQuestionView videoView = (VideoQuestionView) currentStepView;
                if (resultCode == RESULT_OK) {
                    String videoPath = data.getStringExtra("video_path");
                    String thumbnailPath = data.getStringExtra("thumbnail_path");
                    videoView.mediaFilePath = videoPath;
                    videoView.mediaThumbnailFilePath = thumbnailPath;
                    videoView.saveAnswer();
                    videoView.loadThumbnail();
                    MediaPlayer mediaPlayer = MediaPlayer.create(videoView.getContext(),
                            Uri.parse(data.getStringExtra("video_path")));
                    // Stays -1 when MediaPlayer cannot open the file, which skips the
                    // minimum-length check below.
                    int duration = -1;
                    if (mediaPlayer != null) {
                        duration = mediaPlayer.getDuration();
                        mediaPlayer.release();
                    }
                    // rangeMin is in seconds and the duration in milliseconds. With rangeMin 5 and
                    // a 3200 ms clip, 3200 < 5000, so the alert shows "3.2" against "5.00".
                    if (duration >= 0 && duration < videoView.request.rangeMin * 1000.0) {
                        DecimalFormat secondsFormat = new DecimalFormat("0.00");
                        new AlertDialog.Builder(videoView.getContext()).setTitle(R.string.facore_oops)
                                .setMessage(videoView.getContext().getString(R.string.faui_minimum_duration_unmet,
                                        String.format(Locale.getDefault(), "%.1f", duration / 1000.0F),
                                        secondsFormat.format(videoView.request.rangeMin)))
                                .setPositiveButton(android.R.string.ok, null)
                                .create().show();
                    }
                }
            }
        }  else if (requestCode == EnumSupport.toOffsetValue(4)) {
            if (currentStepView instanceof AudioQuestionView) {
                AudioQuestionView audioView = (AudioQuestionView) currentStepView;
                if (resultCode == RESULT_OK) {
                    // mediaFilePath is a static field of AudioQuestionView. It is set before
                    // saveAnswer so the save can pick up the new recording.
                    AudioQuestionView.mediaFilePath = data.getStringExtra("audio_file_path");
                    audioView.saveAnswer();
                    audioView.updateTimerText();
                }
            }
        } else if (requestCode == EnumSupport.toOffsetValue(7)) {
            // Result 1 from the confirmation screen means go back to a specific request. The
            // navigator is moved there first, because showStep reads jobNavigator.currentRequest
            // for the step number and the previous button.
            if (resultCode == 1 && data != null) {
                long id = data.getLongExtra("jobInfoRequestId", 0);
                JobInfoRequest jobInfoRequest = DataUtil.jobInfoRequestBox().get(id);
                if (jobInfoRequest != null) {
                    jobNavigator.currentRequest = jobInfoRequest;
                }
                showStep(jobInfoRequest);
            } else if (resultCode == 2 || resultCode == 3) {
                setResult(resultCode, data);
                finish();
            } else if(resultCode == 12) {
                setResult(resultCode, data);
                finish();
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void advanceQuestion(boolean isNext) {
        if(isNext) {
            loadNextRequest();
        } else {
            goBackStep();
        }
    }

    /**
     * Moves past the current request. Skipping is logged when the request is unanswered, a MESSAGE
     * request may be stamped with the location, and then the navigator advances. A null from
     * advance means there is nothing left, so confirmation opens.
     */
    public void loadNextRequest() {
        JobInfoRequest currentRequest = jobNavigator.currentRequest;
        if (!currentRequest.isAnswered()) {
            eventLogger.logUserSkippedInfoRequest(job, currentRequest);
        }

        // Only a MESSAGE request that skip logic did not exclude gets the location. Its response
        // is updated and stored when either hash2 or hash3 is null or empty, so a response that
        // already has both keeps its values.
        if (currentRequest.infoRequestType == JobInfoRequest.JobInfoRequestType.MESSAGE.code &&
                !currentRequest.excludedBySkipLogic) {
            //get the response we want to associate the location with
            JobInfoRequestResponse response = currentRequest.getResponse();
            if (response != null && (response.hash2 == null || response.hash2.isEmpty() ||
                    response.hash3 == null || response.hash3.isEmpty())) {
                response.setLocation(getLastLocation());
                DataUtil.jobInfoRequestResponseBox().put(response);
            }
        }

        hideKeyboard();

        // advance updates jobNavigator.currentRequest, which showStep then uses for the header and
        // buttons.
        currentRequest = jobNavigator.advance();
        if (currentRequest == null) {
            openConfirmSubmission();
        } else {
            showStep(currentRequest);
            // Rebuilds the options menu so onCreateOptionsMenu re-checks whether the next button
            // is visible.
            invalidateOptionsMenu();
        }
    }

    @Override
    public Location getLastLocation() {
        // Returns the location held by JobLocationActivity, which can be null until a fix arrives
        // or the saved state restores one.
        return location;
    }

    /**
     * Proceeds only when the current view reports a complete answer. It then runs the same path as
     * loadNextRequest. Otherwise it shows the view's validation alert and clears transitioning.
     * Nothing happens when no view is on screen.
     */
    public void goBackStep() {
        if (currentStepView != null) {
            if (!currentStepView.isAnswerComplete()) {
                currentStepView.showValidationAlert();
                transitioning = false;
            } else {
                loadNextRequest();
            }
        }
    }

    /**
     * Renders one request. It first clears the request's skip-logic exclusion and applies its
     * jumps, then builds the view class that matches the request type, swaps it into the scroll
     * area and updates the header, overlay and buttons.
     */
    public void showStep(JobInfoRequest jobInfoRequest) {
        eventLogger.logUserViewedInfoRequest(job, jobInfoRequest);
        jobInfoRequest.setExcludedBySkipLogic(false);
        jobInfoRequest.applyJumps();

        QuestionBaseView stepView = null;
        switch (JobInfoRequest.JobInfoRequestType.fromCode(jobInfoRequest.infoRequestType)) {
            case MESSAGE:
                stepView = new StaticQuestionView(this, jobInfoRequest, this);
                break;
            case FIVE_POINT_SCALE:
            case ELEVEN_POINT_SCALE:
                stepView = new MultiTextStepView(this, jobInfoRequest, this);
                break;
            case SINGLE_CHOICE:
                stepView = new SingleChoiceQuestionView(this, jobInfoRequest, this);
                break;
            case PRICE_CHECK:
                stepView = new MultiChoiceStepView(this, jobInfoRequest, this);
                break;
            case FREE_FORM:
                stepView = new FreeFormQuestionView(this, jobInfoRequest, this);
                break;
            case MULTI_CHOICE:
                stepView = new LocationStepView(this, jobInfoRequest, this);
                break;
            case YES_NO:
                stepView = new BooleanQuestionView(this, jobInfoRequest, this);
                break;
            case COUNT:
                stepView = new CountQuestionView(this, jobInfoRequest, this);
                break;
            case PICTURE:
                // PICTURE requests choose their view by rangeMax: rangeMax 3 gives the multi-photo
                // grid, and rangeMax 1 or 0 gives the single-image view.
                if (jobInfoRequest.rangeMax > 1) {
                    stepView = new MultiPhotoQuestionView(this, jobInfoRequest, this);
                } else {
                    stepView = new ImageQuestionView(this, jobInfoRequest, this);
                }
                break;
            case MATRIX:
                stepView = new MatrixQuestionView(this,jobInfoRequest,this);
                break;
            case SINGLE_SCAN:
                stepView = new SingleScanQuestionView(this, jobInfoRequest, this);
                break;
            case VIDEO:
                stepView = new VideoQuestionView(this, jobInfoRequest, this);
                break;
            case AUDIO:
                stepView = new AudioQuestionView(this, jobInfoRequest, this);
                break;
            case MULTI_SCAN:
                stepView = new InvalidCodeView(this, jobInfoRequest, this);
                break;
            case SLIDER_SCALE:
                stepView = new SliderQuestionView(this, jobInfoRequest, this);
                break;
            case RATE:
                stepView = new DropdownStepView(this, jobInfoRequest, this);
                break;
            case RANK:
                stepView = new CheckboxStepView(this, jobInfoRequest, this);
                break;
            case START_TIMER:
                stepView = new StartTimerQuestionView(this, jobInfoRequest, this);
                break;
            case END_TIMER:
                stepView = new EndTimerQuestionView(this, jobInfoRequest, this);
                break;
        }

        // The old view is removed and flagged off screen before the new one is added, scrolled to
        // the top, flagged on screen and stored as currentStepView.
        scrollLayout.removeAllViews();
        if (currentStepView != null) {
            currentStepView.setOnScreen(false);
        }
        scrollLayout.addView(stepView);
        scrollLayout.scrollTo(0, 0);
        stepView.setOnScreen(true);
        currentStepView = stepView;

        // The step number is the 1-based position of the navigator's current request in the
        // visible list; the third visible request shows 3. It reads the navigator, not the
        // parameter, so callers must update currentRequest before calling.
        headerTextView.setText(String.format(getString(R.string.faui_job_execute_step_label),
                jobNavigator.getVisibleRequests().indexOf(jobNavigator.currentRequest) + 1));


        // The overlay blocks input only when the request is both answered and not editable. An
        // unanswered locked request can still be filled in.
        if (!jobInfoRequest.allowedToEdit && jobInfoRequest.isAnswered()) {
            disabledQuestionOverlay.setVisibility(View.VISIBLE);
        } else {
            disabledQuestionOverlay.setVisibility(View.GONE);
        }

        // Requests are compared by id with the first visible request. The previous button is
        // hidden with INVISIBLE rather than GONE, so the layout keeps its space, both on the first
        // step and for jobs that forbid changing answers.
        boolean isFirstQuestion = jobNavigator.currentRequest.id == jobNavigator.getVisibleRequests().getFirst().id;
        if(!isFirstQuestion && job.allowedToChangeAnswers) {
            previousQuestionButton.setVisibility(View.VISIBLE);
        } else {
            previousQuestionButton.setVisibility(View.INVISIBLE);
        }

        nextQuestionButton.setVisibility(View.VISIBLE);
        // Clears the transition flag once the new step is fully shown.
        if(transitioning)transitioning = false;
    }

    /**
     * Uses the focused view's window token to hide the keyboard; with no focused view, there is
     * nothing to hide.
     */
    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Starts confirmation with the job's database id (not the target id) and the success-screen
     * flag. The request-7 branch of onActivityResult handles the result.
     */
    public void openConfirmSubmission(){
        transitioning = false;
        Intent intent = new Intent(this, ConfirmSubmissionActivity.class);
        intent.putExtra("job_id_key", job.id);
        intent.putExtra("show_custom_success_screen", showCustomSuccessScreen);
        startActivityForResult(intent, EnumSupport.toOffsetValue(7));
    }
}
