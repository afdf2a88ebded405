package net.brivovex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.brivovex.core.AccountManager;
import net.brivovex.core.JobManager;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.UIManager;

import app.ui.actionbar.ActionBarReadyAdapter;

/**
 * Interface with the Field Agent engine. This interface requires a valid Field Agent API key.
 */
@Keep
public class FieldAgentClient {
    /**
     * Each show and execute overload wraps a non-null listener of this type in
     * ActionBarReadyAdapter and passes null to UIManager otherwise.
     */
    @Keep
    public interface OnActionBarReadyListener {
        @Keep
        void onActionBarReady(ActionBar actionBar);
    }

    @Keep
    public interface OnJobCanceledListener {
        @Keep
        void onJobCanceled(boolean success, String message);
        @Keep
        void onUserAuthenticationFailed();
    }

    @Keep
    public interface OnJobDetailListener {
        @Keep
        void onJobAlreadyTaken(long jobId);
        @Keep
        void onJobNotAvailable(long jobId);
        @Keep
        void onJobNotFound(long jobId);
        @Keep
        void onJobReserved(long jobId, boolean success, String message);
        @Keep
        void onUserAuthenticationFailed();
    }

    @Keep
    public interface OnJobExecuteListener {
        @Keep
        void onJobExecuteCompleted(long jobId, boolean success, String message);
        @Keep
        void onJobExpired(long jobId);
        @Keep
        void onJobNotFound(long jobId);
        @Keep
        void onJobNotReady(long jobId);
        @Keep
        void onJobNotReserved(long jobId);
        @Keep
        void onUserAuthenticationFailed();
    }

    @Keep
    public interface OnUserAuthenticationListener {
        @Keep
        void onUserAuthenticated(String userId, String accessToken);
    }

    /**
     * Key used for looking up the API key value from AndroidManifest.xml.
     */
    public static String API_KEY = "net.brivovex.sdk.API_KEY";

    public static final int DEFAULT_CALLBACK_REQUEST_CODE_OFFSET = 64250;
    /**
     * Base request code handed to UIManager when the client is built. A value assigned here in
     * code before init wins over the manifest, because the manifest is only read while this still
     * equals the default.
     */
    public static int callbackRequestCodeOffset = DEFAULT_CALLBACK_REQUEST_CODE_OFFSET;

    public static String CALLBACK_OFFSET_PROPERTY = "net.brivovex.sdk.CallbackOffset";

    public static String SANDBOX_API_KEY = "net.brivovex.sdk.SANDBOX_API_KEY";

    /**
     * Key used for looking up the sandbox flag from AndroidManifest.xml.
     */
    public static String USE_SANDBOX = "net.brivovex.sdk.USE_SANDBOX";

    /**
     * Set only after an API key has been registered. The constructor returns before reaching them
     * when the package lookup fails or the manifest has no metadata.
     */
    public Context app;
    public JobManager jobManager;
    public UIManager uiManager;

    /**
     * Singleton instance of FieldAgentClient.
     */
    public static FieldAgentClient INSTANCE;

    /**
     * Leaves every field null. getInstance returns such an object before init, and its methods
     * still do nothing because isInitialized checks the static INSTANCE, not this object.
     */
    public FieldAgentClient() {
    }

    /**
     * Order of steps: register the API key, resolve the request code offset, call
     * AccountManager.init, then create JobManager and UIManager.
     */
    public FieldAgentClient(Context app) {
        // Get the application meta data from the manifest.
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) return;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        // Store the API key in AccountManager for future use.
         Bundle bundle = applicationInfo.metaData;
        if (bundle != null) {
            // getBoolean returns false for a missing flag, so without USE_SANDBOX the API_KEY
            // entry is read. The registered key is null if that entry is absent.
            boolean useSandboxValue = applicationInfo.metaData.getBoolean(USE_SANDBOX);
            String apiKeyPropertyName = useSandboxValue ? SANDBOX_API_KEY : API_KEY;
            AccountManager.registerApiKey(app, applicationInfo.metaData.getString(apiKeyPropertyName));
        } else {
            return;
        }

        if (callbackRequestCodeOffset == DEFAULT_CALLBACK_REQUEST_CODE_OFFSET) {
            // With no manifest entry, getInt falls back to the default of 64250.
            callbackRequestCodeOffset = applicationInfo.metaData.getInt(CALLBACK_OFFSET_PROPERTY, DEFAULT_CALLBACK_REQUEST_CODE_OFFSET);
        }

        this.app = app;

        // Reads the same bundle as above, so this matches the flag that chose the key entry.
        boolean useSandboxValue = applicationInfo.metaData.getBoolean(USE_SANDBOX);
        AccountManager.init(app, useSandboxValue);
        this.jobManager = new JobManager(app);
        this.uiManager = new UIManager(app, callbackRequestCodeOffset);
    }

    /**
     * Cancel a job.
     * @param jobId Job ID for the job to cancel.
     * @param listener Listener notified of the result of the cancellation.
     */
    @Keep
    public void cancelJob(long jobId, final OnJobCanceledListener listener) {

        // Before init, this returns without ever notifying the listener.
        if(!isInitialized()) return;

        JobManager.OnJobCanceledListener jobCanceledListener = new CancelListenerForwarder(listener);

        jobManager.cancelJob(jobId, jobCanceledListener);
    }

    /**
     * Convert a list of Field Agent Core Jobs to Field Agent SDK Jobs.
     * @param jobs The list of jobs to convert.
     * @return A new list containing the converted jobs.
     */
    private List<FieldAgentJob> convertJobsToFAJobs(List<Job> jobs) {

        List<FieldAgentJob> fieldAgentJobs = new ArrayList<>();

        for(Job job : jobs){
            fieldAgentJobs.add(FieldAgentJob.getInstance(job));
        }

        return fieldAgentJobs;
    }

    /**
     * Starts a job.
     * @param jobId Job ID for the job to start.
     */
    @Keep
    public void executeJob(Activity activity, long jobId, boolean withReservation) {
        executeJob(activity, jobId, withReservation, null);
    }

    /**
     * Starts a job.
     * @param jobId Job ID for the job to start.
     */
    @Keep
    public void executeJob(Activity activity, long jobId, boolean withReservation, OnActionBarReadyListener actionBarReadyListener) {

        if(!isInitialized()) return;

        uiManager.executeJob(activity, jobId, withReservation, actionBarReadyListener != null ?
                                                                        new ActionBarReadyAdapter(actionBarReadyListener) : null);
    }

    /**
     * Accessor for the singleton instance of FieldAgentClient. Uses the API key provided in the AndroidManifest.xml file.
     * @return A valid instance of FieldAgentClient or throws an IllegalStateException exception.
     */
    @Keep
    public static synchronized FieldAgentClient getInstance() {
        // Before init, this hands back a new client instead of throwing. The client is not stored,
        // so each call creates another.
        if (INSTANCE == null) {
            return new FieldAgentClient();
        }
        // Once initialized, a missing or empty stored API key makes every call throw. That
        // includes calls from FieldAgent's static helpers and from the authentication result
        // handler.
        String apiKey = AccountManager.getApiKey(INSTANCE.app);
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalStateException("Field Agent doesn't have a valid api key.");
        }

        return INSTANCE;
    }

    /*
    * Returns the jobs that have been reserved.
    *
    * @return A list of all reserved jobs.
    */
    @Keep
    public List<FieldAgentJob> getReservedJobs(){
        // Returns an empty list rather than null before init.
        if (!isInitialized()) return new ArrayList<>();
        return convertJobsToFAJobs(jobManager.getReservedJobs());
    }

    /**
     * Initializes the client; called through FieldAgent.init from FieldAgentInitProvider.
     * @param context Application context.
     */
    public static synchronized void init(Context context) {
        try {
            // INSTANCE is replaced only when the constructor finishes. On any exception or
            // LinkageError (the object store's native library not loading), the previous value stays
            // (null on the first call), and the error is only printed, not rethrown.
            INSTANCE = new FieldAgentClient(context);
        } catch (LinkageError | Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Checks to see whether the user is currently authenticated.
     * @return True if the user is authenticated; false otherwise.
     */
    public boolean isAuthenticated() {
        if (!isInitialized()) return false;
        String accessToken = AccountManager.getAccessToken(app);
        // An empty token counts as signed out, the same as no token.
        return accessToken != null && !accessToken.isEmpty();
    }

    /**
     * Checks to see if the SDK has been initialized.
     * @return True if initialized; false otherwise.
     */
    @Keep
    public static boolean isInitialized() {
        // Only checks that init produced an instance. It does not look at the API key; getInstance
        // does that.
        return INSTANCE != null;
    }

    /**
     * Clears all stored information related to a user.
     */
    public void resetUserData() {
        if (!isInitialized()) return;
        AccountManager.resetUserData(this.app);
    }

    /**
     * Provide an access token in lieu of user authentication activity. This is an
     * alternative to showing the authentication screen.
     * @param accessToken Access token for the signed in user.
     */
    public void setAccessToken(String accessToken) {
        if (!isInitialized()) return;
        AccountManager.setAccessToken(this.app, accessToken);
    }

    /**
     * Launch the Field Agent cash out screen.
     */
    @Keep
    public void showCashOutScreen(Activity activity) {
        if (!isInitialized()) return;
        uiManager.showCashOut(activity, null);
    }

    /**
     * Launch a job detail screen.
     * @param jobId To populate the detail view.
     */
    @Keep
    public void showJobDetail(Activity activity, long jobId) {
        showJobDetail(activity, jobId, null);
    }

    /**
     * Launch a job detail screen.
     * @param jobId To populate the detail view.
     */
    @Keep
    public void showJobDetail(Activity activity, long jobId, OnActionBarReadyListener actionBarReadyListener) {

        if(!isInitialized()) return;

        // This ID opens the midenix detail screen instead of a regular job detail screen.
        if (jobId == UIManager.MIDENIX_JOB_TARGET_ID) {
            uiManager.showMideNixDetail(activity, actionBarReadyListener != null ?
                    new ActionBarReadyAdapter(actionBarReadyListener) : null);
        } else {
            uiManager.showJobDetail(activity, jobId, actionBarReadyListener != null ?
                    new ActionBarReadyAdapter(actionBarReadyListener) : null);
        }
    }

    /**
     * Launch the user sign in screen.
     * */
    @Keep
    public void showUserAuthenticationScreen(Activity activity, String heading, String message) {
        if (!isInitialized()) return;
        uiManager.showUserAuthenticationScreen(activity, heading, message, null);
    }

    /**
     * Launch the Field Agent cash out screen.
     */
    @Keep
    public void showCashOutScreen(Activity activity, OnActionBarReadyListener actionBarReadyListener) {
        if (!isInitialized()) return;
        uiManager.showCashOut(activity, actionBarReadyListener != null ?
                new ActionBarReadyAdapter(actionBarReadyListener) : null);
    }

    /**
     * Launch the user sign in screen.
     * */
    @Keep
    public void showUserAuthenticationScreen(Activity activity, String heading, String message,
                                             OnActionBarReadyListener actionBarReadyListener) {
        if (!isInitialized()) return;
        uiManager.showUserAuthenticationScreen(activity, heading, message,
                actionBarReadyListener != null ? new ActionBarReadyAdapter(actionBarReadyListener) : null);
    }

    /**
     * Starts a job.
     * @param jobId Job ID for the job to start.
     */
    @Keep
    public void executeJob(Fragment fragment, long jobId, boolean withReservation) {
        executeJob(fragment, jobId, withReservation, null);
    }

    /**
     * Starts a job.
     * @param jobId Job ID for the job to start.
     */
    @Keep
    public void executeJob(Fragment fragment, long jobId, boolean withReservation, OnActionBarReadyListener actionBarReadyListener) {

        if(!isInitialized()) return;

        uiManager.executeJob(fragment, jobId, withReservation, actionBarReadyListener != null ?
                new ActionBarReadyAdapter(actionBarReadyListener) : null);
    }

    /**
     * Launch the Field Agent cash out screen.
     */
    @Keep
    public void showCashOutScreen(Fragment fragment) {
        if (!isInitialized()) return;
        uiManager.showCashOut(fragment, null);
    }

    /**
     * Launch the Field Agent cash out screen.
     */
    @Keep
    public void showCashOutScreen(Fragment fragment, OnActionBarReadyListener actionBarReadyListener) {
        if (!isInitialized()) return;
        uiManager.showCashOut(fragment, actionBarReadyListener != null ?
                new ActionBarReadyAdapter(actionBarReadyListener) : null);
    }

    /**
     * Launch a job detail screen.
     * @param jobId To populate the detail view.
     */
    @Keep
    public void showJobDetail(Fragment fragment, long jobId) {
        showJobDetail(fragment, jobId, null);
    }

    /**
     * Launch a job detail screen.
     * @param jobId To populate the detail view.
     */
    @Keep
    public void showJobDetail(Fragment fragment, long jobId, OnActionBarReadyListener actionBarReadyListener) {

        if(!isInitialized()) return;

        if (jobId == UIManager.MIDENIX_JOB_TARGET_ID) {
            uiManager.showMideNixDetail(fragment, actionBarReadyListener != null ?
                    new ActionBarReadyAdapter(actionBarReadyListener) : null);
        } else {
            uiManager.showJobDetail(fragment, jobId, actionBarReadyListener != null ?
                    new ActionBarReadyAdapter(actionBarReadyListener) : null);
        }
    }

    /**
     * Launch the user sign in screen.
     * */
    @Keep
    public void showUserAuthenticationScreen(Fragment fragment, String heading, String message) {
        if (!isInitialized()) return;
        uiManager.showUserAuthenticationScreen(fragment, heading, message, null);
    }

    /**
     * Launch the user sign in screen.
     * */
    @Keep
    public void showUserAuthenticationScreen(Fragment fragment, String heading, String message,
                                             OnActionBarReadyListener actionBarReadyListener) {
        if (!isInitialized()) return;
        uiManager.showUserAuthenticationScreen(fragment, heading, message,
                actionBarReadyListener != null ? new ActionBarReadyAdapter(actionBarReadyListener) : null);
    }

    /**
     * The result of the Activity passed back from a job detail execution.
     * @param requestCode Must match the requestCode used to launch the execute activity.
     * @param resultCode Result of activity passed back from Android OS.
     * @param intent Data associated with the activity response.
     * @param listener Single callback listener that will be called for every completion state.
     */
    @Keep
    public static void processJobExecuteOnActivityResult(int requestCode, int resultCode, Intent intent, final OnJobExecuteListener listener) {

        // listener must be non-null. Each UIManager result is forwarded to it with the same
        // arguments.
        if(!isInitialized()) return;

        UIManager.OnJobExecuteListener uiManagerListener = new UIManager.OnJobExecuteListener() {
            @Override
            public void onJobExecuteCompleted(long jobId, boolean complete, String message) {
                listener.onJobExecuteCompleted(jobId, complete, message);
            }

            @Override
            public void onJobExpired(long jobId) {
                listener.onJobExpired(jobId);
            }

            @Override
            public void onJobNotFound(long jobId) {
                listener.onJobNotFound(jobId);
            }

            @Override
            public void onJobNotReady(long jobId) {
                listener.onJobNotReady(jobId);
            }

            @Override
            public void onJobNotReserved(long jobId) {
                listener.onJobNotReserved(jobId);
            }

            @Override
            public void onUserAuthenticationFailed() {
                listener.onUserAuthenticationFailed();
            }
        };

        UIManager.processJobExecuteOnActivityResult(requestCode, resultCode, intent, uiManagerListener);
    }

    /**
     * The result of the Activity passed back from a job detail Reservation launch.
     * @param requestCode Must match the requestCode used to launch the job detail activity.
     * @param resultCode Result of activity passed back from Android OS.
     * @param intent Data associated with the activity response.
     * @param listener Single callback listener that will be called for every completion state.
     */
    @Keep
    public static void processJobReservationOnActivityResult(int requestCode, int resultCode, Intent intent, final OnJobDetailListener listener) {

        if(!isInitialized()) return;

        // listener must be non-null. Each UIManager result is forwarded to it unchanged.
        UIManager.OnJobDetailListener uiManagerListener = new UIManager.OnJobDetailListener() {
            @Override
            public void onJobNotAvailable(long jobId) {
                listener.onJobNotAvailable(jobId);
            }

            @Override
            public void onJobNotFound(long jobId) {
                listener.onJobNotFound(jobId);
            }

            @Override
            public void onJobReserved(long jobId, boolean success, String message) {
                listener.onJobReserved(jobId, success, message);
            }

            @Override
            public void onUserAuthenticationFailed() {
                listener.onUserAuthenticationFailed();
            }
        };

        UIManager.processJobReservationOnActivityResult(requestCode, resultCode, intent, uiManagerListener);
    }

    /**
     * The result after showing a user authentication screen.
     * @param requestCode Must match the requestCode used to launch the authentication screen.
     * @param resultCode Result of activity passed back from Android OS.
     * @param intent Data associated with the activity response.
     * @param responseListener Listener that will be called on a successful authentication.
     */
    @Keep
    public static void processUserAuthenticationOnActivityResult(int requestCode, int resultCode, Intent intent,
                                                                 final OnUserAuthenticationListener responseListener) {

        if(!isInitialized()) return;

        UIManager.OnUserAuthenticationListener uiManagerListener;

        // The token is stored before the caller's listener runs, so isAuthenticated already
        // returns true inside onUserAuthenticated for a non-empty token. getInstance here can
        // throw IllegalStateException if the stored API key is empty.
        uiManagerListener = (id, accessToken) -> {
            getInstance().setAccessToken(accessToken);
            responseListener.onUserAuthenticated(id, accessToken);
        };

        UIManager.processUserAuthenticationOnActivityResult(requestCode, resultCode, intent, uiManagerListener);
    }
}
