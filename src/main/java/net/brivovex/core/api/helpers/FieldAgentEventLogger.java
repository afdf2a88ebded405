/*
 * Turns app happenings into Firebase Analytics events and forwards exceptions to Crashlytics, all
 * through one process-wide instance created by init. Each sending method checks that the instance
 * holds a Context and builds a fresh Bundle. It fills the Bundle through the loadWith helpers:
 * user fields first, then job, info-request, group or list fields, then UI, task-result or
 * system-event fields. It then hands the Bundle and an event name to logEvent. logEvent and
 * setUserId reach the SDKs only when the SDK class can be loaded and the running package name is
 * one of two fixed names. Before init succeeds, getInstance hands out inert instances with no
 * Context, and calls on them send nothing.
 */
package net.brivovex.core.api.helpers;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.config.request.ApiResponse;
import app.auth.social.ThirdPartyAuth;
import app.fieldagent.api.ApiUtils;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobDisplayGroup;
import net.brivovex.core.business.models.v2.JobInfoRequest;

/**
 * Sends analytics events to Firebase and exceptions to Crashlytics.
 */
@Keep
public class FieldAgentEventLogger {
    /**
     * Set only by init. It stays null until init succeeds, and a later init replaces it;
     * getInstance reads it but never stores into it.
     */
    private static FieldAgentEventLogger INSTANCE;
    /**
     * Event names passed to logEvent. TASK_RESULT, USER_INTERFACE and SYSTEM_EVENT are shared by
     * many methods and are told apart only by the fields the loadWith helpers add to the Bundle.
     */
    private static final String TASK_RESULT = "task_result";
    private static final String USER_INTERFACE = "user_interface";
    private static final String SYSTEM_EVENT = "system_event";
    private static final String COMPLETED_PROFILE = "completed_profile";
    private static final String OUT_OF_MEMORY_ERROR = "out_of_memory_error";
    private static final String ON_CREATE_MISSING_JOB = "on_create_missing_job";
    private static final String ON_RESUME_MISSING_JOB = "on_resume_missing_job";
    private static final String DUPLICATE_JOB_RECEIVED = "duplicate_job_received";
    private static final String JOB_RESERVED = "job_reserved";
    private static final String USER_LOGIN = "user_login";
    private static final String USER_LOGOUT = "user_logout";
    private static final String USER_CREATE_ACCOUNT = "user_create_account";
    private static final String LOCATION_PERMISSION = "location_permission";
    private static final String NOTIFICATION_PERMISSION = "notification_permission";
    private static final String USER_LOGIN_WITH_FACEBOOK = "user_login_with_facebook";
    private static final String USER_LINKED_FACEBOOK = "user_linked_facebook";
    private static final String USER_UNLINK_FACEBOOK = "user_unlink_facebook";
    private static final String INFO_REQUEST_VIEWED = "info_request_viewed";
    private static final String INFO_REQUEST_ANSWERED = "info_request_answered";
    private static final String INFO_REQUEST_ANSWER_CHANGED = "info_request_answer_changed";
    private static final String INFO_REQUEST_SKIPPED = "info_request_skipped";
    private static final String JOB_STARTED = "job_started";
    private static final String JOB_CANCELED = "job_canceled";
    private static final String JOB_VIEWED = "job_viewed";
    private static final String REFRESHED_JOBS = "refreshed_jobs";
    private static final String COUNTRY_CHOOSER_UNHIDDEN = "country_chooser_unhidden";
    private static final String JOB_EXPIRED = "job_expired";
    private static final String JOB_ALREADY_ACCEPTED = "job_already_accepted";
    /**
     * Name of a Firebase user property written in setUserId, not an event name.
     */
    private static final String USER_PROPERTIES_COUNTRY = "user_country";
    /**
     * Fixed at construction from the username stored at that moment. A username saved later is not
     * picked up until init builds a new instance, and it is the empty string when none was stored.
     */
    private String hashedUsername;
    /**
     * Read once at construction and sent as device_id with every event that loads user info.
     */
    private String deviceId;
    /**
     * Null only in instances made by the no-argument constructor, and isInitialized tests exactly
     * this field. Because INSTANCE is static, the context given to init stays reachable for the
     * life of the process.
     */
    private Context context;

    /**
     * Each call made before init succeeds allocates a new, unshared inert instance. Nothing is
     * cached, so a reference obtained early stays inert even after init later succeeds.
     */
    @Keep public static FieldAgentEventLogger getInstance(){
        return INSTANCE == null ? new FieldAgentEventLogger() : INSTANCE; // Better to return a non functional instance than to return null.
    }

    /**
     * Any Exception or UnsatisfiedLinkError thrown while constructing is printed and swallowed.
     * INSTANCE then keeps its previous value (null on first use), so callers keep getting inert
     * instances instead of crashing.
     */
    public static void init(Context applicationContext) {
        try {
            INSTANCE = new FieldAgentEventLogger(applicationContext);
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private FieldAgentEventLogger(Context applicationContext) {
        // Reads the stored username from the app's private preferences file, falling back to the
        // empty string when the key is absent.
        String username = applicationContext.getSharedPreferences("FieldAgent_SharedPreferences",
                Context.MODE_PRIVATE).getString("username", "");
        // The user id sent with events is a salted hash of the username, not the username itself.
        this.hashedUsername = username == null || username.isEmpty() ? "" : ApiUtils.md5Hex(
                String.format("%s%s%s%s%s", username, "HASH_SALT_PART_1", "HASH_SALT_PART_2", "HASH_SALT_PART_3", "HASH_SALT_PART_4"
        ));
        // ANDROID_ID is read through the context's ContentResolver and kept exactly as returned,
        // without hashing.
        deviceId = Settings.Secure.getString(applicationContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Kept for later preference reads, package-name checks and the per-call SDK getInstance
        // lookups.
        this.context = applicationContext;
    }

    /**
     * Inert instance: every field stays null, so isInitialized is false and the log paths send
     * nothing.
     */
    private FieldAgentEventLogger() {
    }

    public void logDebug(String debugMessage) {
        if (!isInitialized()){
            return;
        }
    }

    public void logError(String errorMessage) {
        if (!isInitialized()){
            return;
        }
    }

    /**
     * The exception is forwarded only when the Crashlytics class loads and the package check
     * passes; otherwise it is dropped without any output.
     */
    public void logException(Exception ex) {
        if (!isInitialized()){
            return;
        }
        if (isFieldAgentApp() && isUsingCrashlytics()) {
            Crashlytics.logException(ex);
        }
    }

    /**
     * Compares the running package name with two fixed names. In any other package, logEvent,
     * logException and setUserId do nothing.
     */
    private boolean isFieldAgentApp() {
        return context.getPackageName().equals("net.brivovex") || context.getPackageName().equals("net.brivovex.debug");
    }

    /**
     * Probes by class name on every call instead of caching the answer. It returns false when the
     * Firebase Analytics class cannot be loaded, which keeps logEvent from touching it.
     */
    private boolean isUsingFirebaseAnalytics() {
        try {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * The same probe, for the Crashlytics class. Both logException and setUserId are gated by it.
     */
    private boolean isUsingCrashlytics() {
        try {
            Class.forName("com.crashlytics.android.Crashlytics");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * The userId given here goes to Crashlytics and Firebase unchanged, unlike the hashed user_id
     * that loadWithUserInfo puts into event parameters. The country is read from preferences on
     * each call, so a later call refreshes the property, and an absent countryCode sets it to the
     * empty string.
     */
    @Keep public void setUserId(String userId) {
        if (!isInitialized()){
            return;
        }
        if (isUsingCrashlytics() && isFieldAgentApp()) {
            Crashlytics.setUserIdentifier(userId);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Send their userId to Firebase analytics
            firebaseAnalytics.setUserId(userId);
            // Save the user's country in a user property
            String latestCountry = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getString("countryCode", "");
            firebaseAnalytics.setUserProperty(USER_PROPERTIES_COUNTRY, latestCountry);
        }
    }

    /**
     * The single sink for every event built in this class. FirebaseAnalytics.getInstance is looked
     * up per event rather than held in a field.
     */
    private void logEvent(String eventType, Bundle eventParams) {
        if (!isInitialized()){
            return;
        }
        if (isUsingFirebaseAnalytics() && isFieldAgentApp()) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(eventType, eventParams);
        }
    }

    /**
     * True only for the instance built by init, since the no-argument constructor leaves context
     * null.
     */
    private boolean isInitialized() {
        return context != null;
    }

    @Keep public void logCashOutSuccessful() {

    }

    @Keep public void logCashOutFailed() {

    }

    @Keep public void logUserPressedSystemBackButton() {

    }

    /**
     * Records a submission result with task id submit_job, the given screen as task_origin,
     * success true, and a response summary cut to 100 characters. Both job and helperInfo are
     * dereferenced, so neither may be null.
     */
    @Keep public void logSubmissionSuccessful(String onScreen, Job job, ApiResponse helperInfo) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithTaskResultInfo(eventParams, "submit_job", onScreen, true, buildResponseHelperInfoString(helperInfo));
        logEvent(TASK_RESULT, eventParams);
    }

    @Keep public void logUserStartedSavingProfileQuestions() {

    }

    @Keep public void logSavingProfileQuestionsSuccess() {

    }

    /**
     * Carries only the three user fields: user_id, device_id and facebook_linked.
     */
    @Keep public void logUserCompletedProfile() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(COMPLETED_PROFILE, eventParams);
    }

    @Keep public void logSavingProfileQuestionsFailed() {

    }

    @Keep public void logUserChangedProfileQuestion() {

    }

    @Keep public void logUserCanceledImageCapture() {

    }

    @Keep public void logUserStartedImageCapture() {

    }

    @Keep public void logUserEnargedImage() {

    }

    @Keep public void logUserCanceledVideoCapture() {

    }

    @Keep public void logUserStartedVideoCapture() {

    }

    @Keep public void logUserReviewedCapturedVideo() {

    }

    @Keep public void logUserSavedCapturedVideo() {

    }

    @Keep public void logUserRejectedCapturedVideo() {

    }

    @Keep public void logUserCanceledAudioCapture() {

    }

    @Keep public void logUserStartedAudioCapture() {

    }

    @Keep public void logUserReviewedCapturedAudio() {

    }

    @Keep public void logUserSavedCapturedAudio() {

    }

    @Keep public void logUserRejectedCapturedAudio() {

    }

    @Keep public void logUserSavedCapturedImage() {

    }

    @Keep public void logUserRemovedCapturedImage() {

    }

    @Keep public void logUserRejectedCapturedImage() {

    }

    @Keep public void logUserClickedCashOutButton() {

    }

    @Keep public void logUserStartedCashOut() {

    }

    /**
     * Only user fields are attached; no details of the error itself are sent.
     */
    @Keep public void logOutOfMemoryError() {
        if (!isInitialized()){
            return;
        }

        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(OUT_OF_MEMORY_ERROR, eventParams);
    }

    /**
     * desiredJobTargetId is optional. When it is null, the job_target_id key is left out of the
     * Bundle rather than sent as zero.
     */
    @Keep public void logOnResumeJobMissing(
            String onScreen,
            @Nullable Long desiredJobTargetId
    ) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        eventParams.putString("screen", onScreen);
        if (desiredJobTargetId != null) {
            eventParams.putLong("job_target_id", desiredJobTargetId);
        }
        logEvent(ON_RESUME_MISSING_JOB, eventParams);
    }

    /**
     * Takes the same inputs as logOnResumeJobMissing but uses its own event name, so the two cases
     * stay separate events.
     */
    @Keep public void logOnCreateMissingJob(
            String onScreen,
            @Nullable Long desiredJobTargetId) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        eventParams.putString("screen", onScreen);
        if (desiredJobTargetId != null) {
            eventParams.putLong("job_target_id", desiredJobTargetId);
        }
        logEvent(ON_CREATE_MISSING_JOB, eventParams);
    }

    /**
     * UI events carry element_id, element_type and element_parent, here
     * view_more_jobs_at_location, button and job_detail, on top of the user and job fields.
     */
    @Keep public void logUserClickedViewMoreJobsAtLocation(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "view_more_jobs_at_location", "button", "job_detail");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserChangedJobSortOrder() {

    }

    @Keep public void logUserNavigatedToFindJobs() {
        //noop
    }

    @Keep public void logUserNavigatedToMyJobs() {
        //noop
    }

    @Keep public void logUserNavigatedToHiddenJobs() {
        //noop
    }

    @Keep public void logUserNavigatedToFeedback() {
        //noop
    }

    @Keep public void logUserNavigatedToFAQ() {
        //noop
    }

    @Keep public void logUserNavigatedToAbout() {
        //noop
    }

    /**
     * Only the id of the repeated job target is known here, so it is put in directly rather than
     * through loadWithJobInfo.
     */
    @Keep public void logDuplicateJobTargetReceived(long jobTargetId) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        eventParams.putLong("job_target_id", jobTargetId);
        logEvent(DUPLICATE_JOB_RECEIVED, eventParams);
    }

    /**
     * helperInfo goes into task_result_detail as given, apart from the 100-character cut. It must
     * be non-null, because abbreviate calls isEmpty on it.
     */
    @Keep public void logReservationFailed(Job job, String helperInfo) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithTaskResultInfo(eventParams, "accept_job", "job_detail", false, helperInfo);
        logEvent(TASK_RESULT, eventParams);
    }

    /**
     * Fills the task-result fields with the fixed detail success_with_no_data but sends them under
     * SYSTEM_EVENT. These events therefore do not appear among the TASK_RESULT accept_job
     * failures.
     */
    @Keep public void logReservationFailedWithNoData(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithTaskResultInfo(eventParams, "accept_job", "job_detail", false, "success_with_no_data");
        logEvent(SYSTEM_EVENT, eventParams);
    }

    /**
     * ApiResponse overload: the detail becomes statusCode|message|detail through
     * buildResponseHelperInfoString before the 100-character cut.
     */
    @Keep public void logReservationFailed(Job job, ApiResponse helperInfo) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithTaskResultInfo(eventParams, "accept_job", "job_detail", false, buildResponseHelperInfoString(helperInfo));
        logEvent(TASK_RESULT, eventParams);
    }

    @Keep public void logUserConfirmedLogOut() {

    }

    @Keep public void logUserCanceledLogOut() {

    }

    @Keep public void logUserPressedLogOutButton() {

    }

    @Keep public void logUserChangedCashOutProvider() {

    }

    @Keep public void logUserSelectedActiveDrawingTab() {

    }

    @Keep public void logUserSelectedPreviousWinnersTab() {

    }

    @Keep public void logUserNavigatedToDrawing() {

    }

    @Keep public void logUserNavigatedToCashOut() {

    }

    @Keep public void logUserNavigatedToLatestMessage() {

    }

    @Keep public void logUserNavigatedToProfile() {

    }

    @Keep public void logUserNavigatedToCredentials() {

    }

    @Keep public void logUserViewedJobDetailMapView() {

    }

    @Keep public void logUserSelectedMapView() {

    }

    @Keep public void logUserSelectedListView() {

    }

    @Keep public void logUserClickedPrizeLevelInfoBubble() {

    }

    @Keep public void logUserViewedDrawingTermsAndConditions() {

    }

    /**
     * user_id comes from the username stored when init ran. If the new username is saved only
     * after that, this event still carries the earlier value, or the empty string if there was
     * none.
     */
    @Keep public void logUserCreateAccount() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(USER_CREATE_ACCOUNT, eventParams);
    }

    @Keep public void logUserChangedProximity() {

    }

    /**
     * Shares JOB_RESERVED with logUserReservedJob. The more_jobs_feature flag, true here and false
     * there, tells the two entry points apart.
     */
    @Keep public void logUserReservedJobViaMoreJobsAtLocation(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        eventParams.putBoolean("more_jobs_feature", true);
        logEvent(JOB_RESERVED, eventParams);
    }

    /**
     * System events add system_event_id and system_event_origin. Here the origin is the fixed
     * screen name my_jobs.
     */
    @Keep public void logExtendReservationRequested(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithSystemEventInfo(eventParams, "extend_reservation", "my_jobs");
        logEvent(SYSTEM_EVENT, eventParams);
    }

    /**
     * Success and failure of an extension share the task id extend_reservation and the origin
     * my_jobs. They differ only in task_successful and the response detail.
     */
    @Keep public void logExtendReservationSuccessful(Job job, ApiResponse helperInfo) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithTaskResultInfo(eventParams, "extend_reservation", "my_jobs", true, buildResponseHelperInfoString(helperInfo));
        logEvent(TASK_RESULT, eventParams);
    }

    @Keep public void logExtendReservationFailed(Job job, ApiResponse helperInfo) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithTaskResultInfo(eventParams, "extend_reservation", "my_jobs", false, buildResponseHelperInfoString(helperInfo));
        logEvent(TASK_RESULT, eventParams);
    }

    /**
     * Combines job, info-request and system-event fields. The info-request fields describe
     * fromInfoRequest, which must be non-null.
     */
    @Keep public void logInfoRequestAutoAdvanced(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        loadWithSystemEventInfo(eventParams, "info_request_auto_advance", "job_execute");
        logEvent(SYSTEM_EVENT, eventParams);
    }

    /**
     * helperInfo is sent as system_event_origin without the 100-character cut that task-result
     * details get.
     */
    @Keep public void logJobWasDeleted(Job job, String helperInfo) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithSystemEventInfo(eventParams, "delete_job", helperInfo);
        logEvent(SYSTEM_EVENT, eventParams);
    }

    @Keep public void logJobExpired(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        logEvent(JOB_EXPIRED, eventParams);
    }

    /**
     * oldStatus and newStatus are sent as raw ints alongside the job fields, and helperInfo
     * becomes the system event origin.
     */
    @Keep public void logJobStatusChanged(Job job, String helperInfo, int oldStatus, int newStatus) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        eventParams.putInt("old_status", oldStatus);
        eventParams.putInt("new_status", newStatus);
        loadWithSystemEventInfo(eventParams, "job_status_change", helperInfo);
        logEvent(SYSTEM_EVENT, eventParams);
    }

    /**
     * A false more_jobs_feature marks reservations made outside the more-jobs-at-location path.
     */
    @Keep public void logUserReservedJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        eventParams.putBoolean("more_jobs_feature", false);
        logEvent(JOB_RESERVED, eventParams);
    }

    /**
     * The two buttons of successful_reservation_dialog are told apart only by element_id:
     * go_to_job_search here and go_to_my_jobs in the next method.
     */
    @Keep public void logUserWentToJobSearchAfterReservation(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "go_to_job_search", "button", "successful_reservation_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserWentToMyJobsAfterReservation(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "go_to_my_jobs", "button", "successful_reservation_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * Sends its own JOB_CANCELED event, separate from the cancel_job_dialog UI events logged by
     * logUserCanceledCancelJob and logUserProceededToCancelJob.
     */
    @Keep public void logUserCanceledJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        logEvent(JOB_CANCELED, eventParams);
    }

    /**
     * Several dialogs share element_id cancel and type button, so element_parent, here
     * incorrect_location_dialog, is what separates them.
     */
    @Keep public void logUserCanceledStartingJobAtWrongLocation(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "cancel", "button", "incorrect_location_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * The continue and cancel buttons of accept_job_dialog are logged by this method and the next,
     * and differ only in element_id.
     */
    @Keep public void logUserProceededToAcceptJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "continue", "button", "accept_job_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserCanceledAcceptJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "cancel", "button", "accept_job_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * Pairs with logUserOpenedTableOfContents. Both attach the current info request, so the
     * question open at that moment is recorded.
     */
    @Keep public void logUserClosedTableOfContents(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        loadWithUserInterfaceInfo(eventParams, "close_table_of_contents", "button", "job_execute");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * JOB_VIEWED carries only user and job fields.
     */
    @Keep public void logUserViewedJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        logEvent(JOB_VIEWED, eventParams);
    }

    /**
     * The failure twin of logSubmissionSuccessful: same task id and detail format, with
     * task_successful false.
     */
    @Keep public void logSubmissionFailed(String onScreen, Job job, ApiResponse helperInfo) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithTaskResultInfo(eventParams, "submit_job", onScreen, false, buildResponseHelperInfoString(helperInfo));
        logEvent(TASK_RESULT, eventParams);
    }

    /**
     * The first step of cancelling, from the my_jobs screen. The dialog outcome that follows is
     * logged by one of the next two methods.
     */
    @Keep public void logUserClickedCancelJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "cancel", "button", "my_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserCanceledCancelJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "never_mind", "button", "cancel_job_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserProceededToCancelJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "yes", "button", "cancel_job_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * JOB_STARTED carries only user and job fields, with no location data.
     */
    @Keep public void logUserStartedJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        logEvent(JOB_STARTED, eventParams);
    }

    /**
     * Uses element_type list_item rather than button, since the element_parent is the my_jobs
     * list.
     */
    @Keep public void logUserAttemptedToStartJobAtWrongLocation(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "job_user_incorrect_location", "list_item", "my_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserStartedJobAtWrongLocation(Job job) {
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "continue", "button", "incorrect_location_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserViewedInfoRequest(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        logEvent(INFO_REQUEST_VIEWED, eventParams);
    }

    /**
     * Next and previous navigation, here and in logUserClickedPreviousInfoRequestButton, send the
     * info request being left, under element_parent job_execute.
     */
    @Keep public void logUserClickedNextInfoRequestButton(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        loadWithUserInterfaceInfo(eventParams, "next_info_request", "button", "job_execute");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * Unlike the info-request navigation events, leaving the job sends no info-request fields.
     */
    @Keep public void logUserLeftJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "exit_job", "button", "job_execute");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * info_request_answer holds the display text read from fromInfoRequest at call time,
     * abbreviated to 100 characters.
     */
    @Keep public void logUserAnsweredInfoRequest(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        logEvent(INFO_REQUEST_ANSWERED, eventParams);
    }

    /**
     * Sends both the answer read from fromInfoRequest (info_request_answer) and userDescription
     * (new_info_request_answer), each cut to 100 characters. For example, a 150-character
     * userDescription is sent as its first 97 characters plus three dots.
     */
    @Keep public void logUserChangedAnswerForInfoRequest(Job job, JobInfoRequest fromInfoRequest, String userDescription) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        eventParams.putString("new_info_request_answer", abbreviate(userDescription, 100));
        logEvent(INFO_REQUEST_ANSWER_CHANGED, eventParams);
    }

    /**
     * This records the submit_anyway choice in the dialog;
     * logUserAttemptedToStartSubmissionWithUnansweredQuestions records the dialog itself being
     * reached.
     */
    @Keep public void logUserSubmittedJobWithUnansweredQuestions(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "submit_anyway", "button", "unanswered_questions_alert_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * sourceScreen becomes element_parent, so the same submit button is told apart by the screen
     * it was pressed on.
     */
    @Keep public void logUserStartedSubmission(Job job, String sourceScreen) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "submit", "button", sourceScreen);
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserCanceledSubmission(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "cancel", "button", "submission_dialog");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * Uses element_type alert_dialog, not button, since the dialog being shown is the element
     * recorded.
     */
    @Keep public void logUserAttemptedToStartSubmissionWithUnansweredQuestions(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "job_submission_unanswered_questions", "alert_dialog", "job_execute");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserClickedAcceptThisJobButton(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "accept_this_job", "button", "job_detail");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * sourceOfNavigation fills element_parent; the element_id is always go_to_info_request.
     */
    @Keep public void logUserNavigatedToInfoRequest(Job job, JobInfoRequest fromInfoRequest, String sourceOfNavigation) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        loadWithUserInterfaceInfo(eventParams, "go_to_info_request", "button", sourceOfNavigation);
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * The tap on an expired job in my_jobs and the later dismissal in job_expired_dialog, logged
     * by the next method, are separate UI events.
     */
    @Keep public void logUserClickedExpiredJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "job_expired", "list_item", "my_jobs");

        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserAcknowledgedExpiredJobMessage(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "ok", "button", "job_expired_dialog");

        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserOpenedTableOfContents(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        loadWithUserInterfaceInfo(eventParams, "open_table_of_contents", "button", "job_execute");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserSkippedInfoRequest(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        logEvent(INFO_REQUEST_SKIPPED, eventParams);
    }

    @Keep public void logUserClickedPreviousInfoRequestButton(Job job, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithInfoRequestInfo(eventParams, fromInfoRequest);
        loadWithUserInterfaceInfo(eventParams, "previous_info_request", "button", "job_execute");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * Group events use group_id, group_name and a count of status-0 jobs in place of the job
     * fields.
     */
    @Keep public void logUserExpandedGroup(JobDisplayGroup group) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobDisplayGroupInfo(eventParams, group);
        loadWithUserInterfaceInfo(eventParams, "expand_group", "list_item", "find_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserCollapsedGroup(JobDisplayGroup group) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobDisplayGroupInfo(eventParams, group);
        loadWithUserInterfaceInfo(eventParams, "collapse_group", "list_item", "find_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * Hiding is logged from find_jobs and unhiding from hidden_jobs, so element_parent shows where
     * the action happened.
     */
    @Keep public void logUserHideJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "hide_job", "button", "find_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserHideGroup(JobDisplayGroup group) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobDisplayGroupInfo(eventParams, group);
        loadWithUserInterfaceInfo(eventParams, "hide_group", "button", "find_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    @Keep public void logUserUnhideJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        loadWithUserInterfaceInfo(eventParams, "unhide_job", "button", "hidden_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * Only the number of unhidden jobs is sent, under job_count, so an empty list sends 0.
     * jobsUnhidden must be non-null.
     */
    @Keep public void logUserUnhideAllJobs(List<Job> jobsUnhidden) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithHiddenJobListInfo(eventParams, jobsUnhidden);
        loadWithUserInterfaceInfo(eventParams, "unhide_all_jobs", "button", "hidden_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    /**
     * The UI event for the refresh button in find_jobs. logRefreshedJobs below is a separate event
     * that carries user fields only.
     */
    @Keep public void logUserRefreshedJobs() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithUserInterfaceInfo(eventParams, "refresh_jobs", "button", "find_jobs");
        logEvent(USER_INTERFACE, eventParams);
    }

    private void logUserChangedDistance() {
    }

    @Keep public void logRefreshedJobs() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(REFRESHED_JOBS, eventParams);
    }

    /**
     * COUNTRY_CHOOSER_UNHIDDEN carries user fields only.
     */
    @Keep public void logUserActivatedHiddenCountryChooser() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(COUNTRY_CHOOSER_UNHIDDEN, eventParams);
    }

    /**
     * JOB_ALREADY_ACCEPTED carries the job the user tried to reserve.
     */
    @Keep public void logUserTriedToReserveAcceptedJob(Job job) {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithJobInfo(eventParams, job);
        logEvent(JOB_ALREADY_ACCEPTED, eventParams);
    }

    /**
     * user_id still holds the hash computed at init, so a logout event carries the user who was
     * stored then.
     */
    @Keep public void logUserLogout() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(USER_LOGOUT, eventParams);
    }

    /**
     * As with account creation, user_id reflects the username present when init ran, not one
     * stored by this login.
     */
    @Keep public void logUserLogin() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(USER_LOGIN, eventParams);
    }

    /**
     * All four permission events share the single boolean permission_granted; the event name says
     * which permission was asked for.
     */
    @Keep public void logUserGrantedNotificationPermission() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithPermissionInfo(eventParams, true);
        logEvent(NOTIFICATION_PERMISSION, eventParams);
    }

    @Keep public void logUserGrantedLocationPermission() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithPermissionInfo(eventParams, true);
        logEvent(LOCATION_PERMISSION, eventParams);
    }

    @Keep public void logUserDeniedNotificationPermission() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithPermissionInfo(eventParams, false);
        logEvent(NOTIFICATION_PERMISSION, eventParams);
    }

    @Keep public void logUserDeniedLocationPermission() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        loadWithPermissionInfo(eventParams, false);
        logEvent(LOCATION_PERMISSION, eventParams);
    }

    /**
     * The three facebook events carry user fields only. facebook_linked reflects the stored linked
     * set at the moment of the call, before or after the change depending on when the caller logs.
     */
    @Keep public void logUserLoginWithFacebook() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(USER_LOGIN_WITH_FACEBOOK, eventParams);
    }

    @Keep public void logUserLinkedFacebook() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(USER_LINKED_FACEBOOK, eventParams);
    }

    @Keep public void logUserUnlinkedFacebook() {
        if (!isInitialized()){
            return;
        }
        Bundle eventParams = new Bundle();
        loadWithUserInfo(eventParams);
        logEvent(USER_UNLINK_FACEBOOK, eventParams);
    }

    @Keep public void logUserOpenedNavigationDrawer() {

    }

    @Keep public void logUserClosedNavigationDrawer() {

    }

    @Keep public void logUserOpenedOptionsDrawer() {

    }

    @Keep public void logUserNavigatedToStatistics() {

    }

    @Keep public void logUserNavigatedToWhatsNew() {

    }

    /**
     * Puts user_id (the hashed username, possibly empty), device_id and facebook_linked.
     * facebook_linked is true only when the linkedThirdParties string set in the app's
     * preferences, read through the context held by ThirdPartyAuth, contains facebook. An absent
     * set defaults to empty and gives false.
     */
    private void loadWithUserInfo(Bundle eventParams) {
        if (!isInitialized()){
            return;
        }
        ThirdPartyAuth thirdPartyAuth = ThirdPartyAuth.fromContext(context);
        eventParams.putString("user_id", hashedUsername);
        eventParams.putString("device_id", deviceId);
        eventParams.putBoolean("facebook_linked", thirdPartyAuth.context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE)
                .getStringSet("linkedThirdParties", new HashSet<>()).contains("facebook"));
    }

    /**
     * Details are cut to 100 characters, and a null details string throws from abbreviate.
     */
    private void loadWithTaskResultInfo(Bundle eventParams, String taskId, String callingActivity, boolean result, String details) {
        if (!isInitialized()){
            return;
        }
        eventParams.putString("task_id", taskId);
        eventParams.putString("task_origin", callingActivity);
        eventParams.putBoolean("task_successful", result);
        eventParams.putString("task_result_detail", abbreviate(details, 100));
    }

    /**
     * Joins the status code, message and detail with pipes. For example, 404, Not Found and a null
     * detail give 404|Not Found|null, because String.format writes null as the text null. The
     * default locale is used, so %d follows that locale's digits. helperInfo must be non-null.
     */
    private String buildResponseHelperInfoString(ApiResponse helperInfo) {
        return String.format(Locale.getDefault(), "%d|%s|%s", helperInfo.statusCode, helperInfo.message, helperInfo.detail);
    }

    /**
     * The keys differ from the parameter names: elementValueType is stored under element_type and
     * elementLocationOnPage under element_parent.
     */
    private void loadWithUserInterfaceInfo(Bundle eventParams, String elementId, String elementValueType, String elementLocationOnPage) {
        if (!isInitialized()){
            return;
        }
        eventParams.putString("element_id", elementId);
        eventParams.putString("element_type", elementValueType);
        eventParams.putString("element_parent", elementLocationOnPage);
    }

    /**
     * senderInfo is stored under system_event_origin, and callers pass either a screen name or
     * their own helper text.
     */
    private void loadWithSystemEventInfo(Bundle eventParams, String systemEventName, String senderInfo) {
        if (!isInitialized()){
            return;
        }
        eventParams.putString("system_event_id", systemEventName);
        eventParams.putString("system_event_origin", senderInfo);
    }

    private void loadWithPermissionInfo(Bundle eventParams, boolean permissionRequestResult) {
        if (!isInitialized()){
            return;
        }
        eventParams.putBoolean("permission_granted", permissionRequestResult);
    }

    /**
     * fromInfoRequest must be non-null. Its display text is built with the stored context and then
     * abbreviated, so a null display text would throw.
     */
    private void loadWithInfoRequestInfo(Bundle eventParams, JobInfoRequest fromInfoRequest) {
        if (!isInitialized()){
            return;
        }
        eventParams.putLong("info_request_id", fromInfoRequest.infoRequestId);
        eventParams.putLong("info_request_sort_order", fromInfoRequest.sortOrder);
        eventParams.putString("info_request_answer", abbreviate(fromInfoRequest.getResponseDisplayText(context), 100));
    }

    /**
     * Only the list size is sent. The key job_count is also written by
     * loadWithJobDisplayGroupInfo, so applying both to one Bundle would overwrite the first value.
     */
    private void loadWithHiddenJobListInfo(Bundle eventParams, List<Job> jobs) {
        if (!isInitialized()){
            return;
        }
        eventParams.putLong("job_count", jobs.size());
    }

    /**
     * Sends group_id, group_name and a filtered count. For example, jobs with statuses 0, 2, 0 and
     * 1 give job_count 2.
     */
    private void loadWithJobDisplayGroupInfo(Bundle eventParams, JobDisplayGroup group) {
        if (!isInitialized()){
            return;
        }
        eventParams.putLong("group_id", group.groupId);
        eventParams.putString("group_name", group.title);
        // Count only the jobs with status 0, on a copy so the group's own list is left as it is.
        List<Job> jobs = new ArrayList<>(group.jobs);
        // removeIf needs API 24 (Android N). Older devices take the iterator path, which removes
        // the same elements.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobs.removeIf(job -> job.status != 0);
        } else {
            Iterator<Job> iter = jobs.iterator();
            while (iter.hasNext()) {
                if (iter.next().status != 0) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that list.remove inside the loop would raise.
                    iter.remove();
                }
            }
        }
        eventParams.putLong("job_count", jobs.size());
    }

    /**
     * Sends five ids as longs and five timestamps as strings, and job must be non-null. A null
     * Date is sent as the empty string, so every key is always present.
     */
    private void loadWithJobInfo(Bundle eventParams, Job job) {
        if (!isInitialized()){
            return;
        }
        eventParams.putLong("job_id", job.jobId);
        eventParams.putLong("job_target_id", job.jobTargetId);
        eventParams.putLong("objective_id", job.objectiveId);
        eventParams.putLong("master_objective_id", job.masterObjectiveId);
        eventParams.putLong("response_group_id", job.responseGroupId);
        // Each timestamp gets a new SimpleDateFormat, so no formatter instance is shared between
        // threads. The pattern writes date, a literal T, time and a zone offset, in the device's
        // default time zone.
        eventParams.putString("job_expire_time", job.expireDateTime == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(job.expireDateTime));
        eventParams.putString("reserve_start_time", job.reserveStartDateTime == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(job.reserveStartDateTime));
        eventParams.putString("reserve_stop_time", job.reserveStopDateTime == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(job.reserveStopDateTime));
        eventParams.putString("execute_start_time", job.executeStartDateTime == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(job.executeStartDateTime));
        eventParams.putString("execute_stop_time", job.executeStopDateTime == null ? "" : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(job.executeStopDateTime));
    }

    /**
     * Returns the input unchanged when it is empty or fits within maxWidth. Otherwise it keeps
     * maxWidth minus 3 characters and appends three dots, so the result is exactly maxWidth long;
     * 250 characters at width 100 give 97 plus 3 = 100. The empty check runs before the width
     * check, so an empty string never throws, while null input throws NullPointerException.
     */
    private static String abbreviate(String description, int maxWidth) {
        if (description.isEmpty()){
            return description;
        }
        if (maxWidth < 4) {
            // Below 4 there is no room for at least one kept character plus the three dots.
            throw new IllegalArgumentException(String.format("Minimum abbreviation width is %d", 4));
        }
        if (description.length() <= maxWidth) {
            return description;
        }
        return description.substring(0, maxWidth - 3) + "...";
    }
}
