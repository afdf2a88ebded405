/*
 * Launches the job execution, job detail, cash-out web, MideNix detail and password screens, and
 * turns the results those screens return into listener callbacks. Each launch method stores the
 * caller's action-bar listener in a static field and starts its screen from an Activity or a
 * Fragment. Screens that return a result are started with a request code from
 * EnumSupport.toOffsetValue, and the host's onActivityResult must pass that result to the matching
 * static process method, which also clears the stored listener. Separately, scheduleTriggers and
 * cancelScheduledTriggers set and remove AlarmManager alarms for a job's trigger dates, where each
 * alarm hands a prebuilt notification to JobReadyReceiver, and they save each trigger's scheduled
 * flag through DataUtil.
 */
package net.brivovex.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import barcode.ssi.EnumSupport;

import net.brivovex.core.AccountManager;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobTriggerDateTime;
import net.brivovex.ui.job.detail.JobDetailActivity;
import net.brivovex.ui.job.execute.JobExecuteActivity;
import net.brivovex.ui.login.PasswordRequiredActivity;
import net.brivovex.ui.midenix.MideNixDetailActivity;
import net.brivovex.ui.web.WebViewActivity;

import app.data.util.DataUtil;
import app.notify.JobReadyReceiver;
import app.ui.actionbar.ActionBarReadyAdapter;

/**
 * Instances hold a Context, while the static members carry state from a screen launch through to
 * the handling of its result.
 */
@Keep
public class UIManager
{
    /**
     * Callbacks for the job detail screen, fed by processJobReservationOnActivityResult from the
     * result codes that screen returns.
     */
    @Keep
    public interface OnJobDetailListener
    {
        @Keep
        void onJobNotAvailable(long jobTargetId);

        @Keep
        void onJobNotFound(long jobTargetId);

        /**
         * reserved is true with empty details for result code 4, and false with the returned
         * details extra for result code 5.
         */
        @Keep
        void onJobReserved(long jobTargetId, boolean reserved, String details);

        @Keep
        void onUserAuthenticationFailed();
    }

    /**
     * Callbacks for the job execution screen, fed by processJobExecuteOnActivityResult.
     */
    @Keep
    public interface OnJobExecuteListener
    {
        /**
         * completed is true with empty details for result code 2, and false with the returned
         * details extra for result code 3.
         */
        @Keep
        void onJobExecuteCompleted(long jobTargetId, boolean completed, String details);

        @Keep
        void onJobExpired(long jobTargetId);

        @Keep
        void onJobNotFound(long jobTargetId);

        @Keep
        void onJobNotReady(long jobTargetId);

        @Keep
        void onJobNotReserved(long jobTargetId);

        @Keep
        void onUserAuthenticationFailed();
    }

    /**
     * Receives the driver id and access token read from the password screen's result.
     */
    @Keep
    public interface OnUserAuthenticationListener
    {
        @Keep
        void onUserAuthenticated(String driverId, String accessToken);
    }

    public static int MIDENIX_JOB_TARGET_ID = 1;

    /**
     * Used to build the intents for Fragment launches, to reach the package manager and alarm
     * service, and to read the application label.
     */
    private Context context;
    /**
     * Static so that the listener set at launch survives until the host's onActivityResult runs.
     * Every launch method overwrites it and every process method clears it.
     */
    private static OnActionBarReadyListener onActionBarReadyListener;
    /**
     * Static and shared by all instances. The two-argument constructor replaces it, so the value
     * passed most recently wins.
     */
    private static int callbackRequestCodeOffset = 64250;

    /**
     * Static entry point that forwards to the listener most recently stored by a launch method,
     * and does nothing once a process method has cleared it. The stored object must be an
     * ActionBarReadyAdapter, because its inner listener is reached through a cast.
     */
    @Keep
    public static void onActionBarReady(androidx.appcompat.app.ActionBar actionBar)
    {
        if(onActionBarReadyListener != null)
        {
            ((ActionBarReadyAdapter)onActionBarReadyListener).listener.onActionBarReady(actionBar);
        }
    }

    /**
     * Call this from the host's onActivityResult after executeJob. The stored action-bar listener
     * is cleared on every call, even for unrelated request codes. Only the
     * EnumSupport.toOffsetValue(10) request code with non-null data is handled, and each
     * recognized result code maps to one callback. The job id comes from the jobTargetId extra and
     * defaults to 0 when it is missing. Unrecognized codes, including a cancelled screen, produce
     * no callback.
     */
    @Keep
    public static void processJobExecuteOnActivityResult(int requestCode, int resultCode, Intent data, OnJobExecuteListener listener)
    {
        onActionBarReadyListener = null;

        if(requestCode == EnumSupport.toOffsetValue(10) && data != null)
        {
            if(resultCode == 2)
            {
                listener.onJobExecuteCompleted(data.getLongExtra("jobTargetId", 0), true, "");
            }
            else if(resultCode == 3)
            {
                listener.onJobExecuteCompleted(data.getLongExtra("jobTargetId", 0), false, data.getStringExtra("details"));
            }
            else if(resultCode == 7)
            {
                listener.onJobNotFound(data.getLongExtra("jobTargetId", 0));
            }
            else if(resultCode == 9)
            {
                listener.onJobExpired(data.getLongExtra("jobTargetId", 0));
            }
            else if(resultCode == 10)
            {
                listener.onJobNotReserved(data.getLongExtra("jobTargetId", 0));
            }
            else if(resultCode == 8)
            {
                listener.onJobNotReady(data.getLongExtra("jobTargetId", 0));
            }
            else if(resultCode == 12)
            {
                listener.onUserAuthenticationFailed();
            }
        }
    }

    /**
     * Counterpart for showJobDetail, matching EnumSupport.toOffsetValue(8). Here result code 10 is
     * reported as onJobNotAvailable, whereas the execute path reports the same code as
     * onJobNotReserved. Listener clearing and the handling of missing data work as in the execute
     * variant.
     */
    @Keep
    public static void processJobReservationOnActivityResult(int requestCode, int resultCode, Intent data, OnJobDetailListener listener)
    {
        onActionBarReadyListener = null;

        if(requestCode == EnumSupport.toOffsetValue(8) && data != null)
        {
            if(resultCode == 4)
            {
                listener.onJobReserved(data.getLongExtra("jobTargetId", 0), true, "");
            }
            else if(resultCode == 5)
            {
                listener.onJobReserved(data.getLongExtra("jobTargetId", 0), false, data.getStringExtra("details"));
            }
            else if(resultCode == 7)
            {
                listener.onJobNotFound(data.getLongExtra("jobTargetId", 0));
            }
            else if(resultCode == 10)
            {
                listener.onJobNotAvailable(data.getLongExtra("jobTargetId", 0));
            }
            else if(resultCode == 12)
            {
                listener.onUserAuthenticationFailed();
            }
        }
    }

    /**
     * Counterpart for showUserAuthenticationScreen, matching EnumSupport.toOffsetValue(12). Only
     * result code 11 produces a callback, so any other result, including a cancelled screen, is
     * ignored.
     */
    @Keep
    public static void processUserAuthenticationOnActivityResult(int requestCode, int resultCode, Intent data, OnUserAuthenticationListener onUserAuthenticationListener)
    {
        onActionBarReadyListener = null;

        if(requestCode == EnumSupport.toOffsetValue(12) && data != null)
        {
            if(resultCode == 11)
            {
                onUserAuthenticationListener.onUserAuthenticated(data.getStringExtra("driverId"), data.getStringExtra("accessToken"));
            }
        }
    }

    /**
     * Leaves the shared request-code offset unchanged.
     */
    public UIManager(Context context)
    {
        this.context = context;
    }

    /**
     * Marker type with no methods. onActionBarReady casts it to ActionBarReadyAdapter to reach the
     * real listener.
     */
    public interface OnActionBarReadyListener{}

    @Keep
    public UIManager(Context context, int callbackRequestCodeOffset)
    {
        this.context = context;

        if(callbackRequestCodeOffset != UIManager.callbackRequestCodeOffset)
        {
            UIManager.callbackRequestCodeOffset = callbackRequestCodeOffset;
        }
    }

    /**
     * Starts the execution screen with the request code that processJobExecuteOnActivityResult
     * expects. This overload builds the intent from the activity, while the Fragment overload
     * below builds it from the stored context.
     */
    @Keep
    public void executeJob(Activity activity, long jobTargetId, boolean showCustomSuccess, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(activity, JobExecuteActivity.class);
        // The job id is sent under job_target_id, while the process methods read results back
        // under jobTargetId.
        intent.putExtra("job_target_id", jobTargetId);
        intent.putExtra("transition_from_bottom_of_screen", true);
        intent.putExtra("show_custom_success_screen", showCustomSuccess);
        activity.startActivityForResult(intent, EnumSupport.toOffsetValue(10));
    }

    /**
     * The result is delivered to the fragment's onActivityResult, so the fragment must call
     * processJobExecuteOnActivityResult there.
     */
    @Keep
    public void executeJob(Fragment fragment, long jobTargetId, boolean showCustomSuccess, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(context, JobExecuteActivity.class);
        intent.putExtra("job_target_id", jobTargetId);
        intent.putExtra("transition_from_bottom_of_screen", true);
        intent.putExtra("show_custom_success_screen", showCustomSuccess);
        fragment.startActivityForResult(intent, EnumSupport.toOffsetValue(10));
    }

    /**
     * Opens a web view on the account's cash-out URL under request code
     * EnumSupport.toOffsetValue(11). No process method in this class handles that code.
     */
    @Keep
    public void showCashOut(Activity activity, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url_to_load", AccountManager.getCashOutUrl(activity));
        intent.putExtra("transition_from_bottom_of_screen", true);
        activity.startActivityForResult(intent, EnumSupport.toOffsetValue(11));
    }

    @Keep
    public void showCashOut(Fragment fragment, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_to_load", AccountManager.getCashOutUrl(context));
        intent.putExtra("transition_from_bottom_of_screen", true);
        fragment.startActivityForResult(intent, EnumSupport.toOffsetValue(11));
    }

    /**
     * Opens the job detail screen with show_more_jobs off and is_sdk_key on. Its result is handled
     * by processJobReservationOnActivityResult.
     */
    @Keep
    public void showJobDetail(Activity activity, long jobTargetId, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(activity, JobDetailActivity.class);
        intent.putExtra("job_target_id", jobTargetId);
        intent.putExtra("show_more_jobs", false);
        intent.putExtra("transition_from_bottom_of_screen", true);
        intent.putExtra("is_sdk_key", true);
        activity.startActivityForResult(intent, EnumSupport.toOffsetValue(8));
    }

    @Keep
    public void showJobDetail(Fragment fragment, long jobTargetId, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("job_target_id", jobTargetId);
        intent.putExtra("show_more_jobs", false);
        intent.putExtra("transition_from_bottom_of_screen", true);
        intent.putExtra("is_sdk_key", true);
        fragment.startActivityForResult(intent, EnumSupport.toOffsetValue(8));
    }

    /**
     * Uses startActivity rather than startActivityForResult, so no result comes back. The stored
     * action-bar listener therefore stays set until another launch or process call replaces or
     * clears it.
     */
    @Keep
    public void showMideNixDetail(Activity activity, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(activity, MideNixDetailActivity.class);
        intent.putExtra("transition_from_bottom_of_screen", true);
        activity.startActivity(intent);
    }

    @Keep
    public void showMideNixDetail(Fragment fragment, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(context, MideNixDetailActivity.class);
        intent.putExtra("transition_from_bottom_of_screen", true);
        fragment.startActivity(intent);
    }

    /**
     * Opens the password screen prefilled with the driver id and email. A successful login comes
     * back through processUserAuthenticationOnActivityResult.
     */
    @Keep
    public void showUserAuthenticationScreen(Activity activity, String driverId, String email, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(activity, PasswordRequiredActivity.class);
        intent.putExtra("driver_id", driverId);
        intent.putExtra("email", email);
        intent.putExtra("transition_from_bottom_of_screen", true);
        activity.startActivityForResult(intent, EnumSupport.toOffsetValue(12));
    }

    @Keep
    public void showUserAuthenticationScreen(Fragment fragment, String driverId, String email, OnActionBarReadyListener onActionBarReadyListener)
    {
        UIManager.onActionBarReadyListener = onActionBarReadyListener;

        Intent intent = new Intent(context, PasswordRequiredActivity.class);
        intent.putExtra("driver_id", driverId);
        intent.putExtra("email", email);
        intent.putExtra("transition_from_bottom_of_screen", true);
        fragment.startActivityForResult(intent, EnumSupport.toOffsetValue(12));
    }

    /**
     * Schedules one alarm for each trigger not yet marked scheduled, so calling it again for the
     * same job skips triggers already set. A null job does nothing. When the app has no launch
     * intent, the trigger is left unscheduled and is tried again on the next call. The whole
     * trigger list is saved afterwards in either case.
     */
    public void scheduleTriggers(Job job)
    {
        if(job != null)
        {
            for(JobTriggerDateTime dateTime : job.jobTriggerDateTimes)
            {
                if(!dateTime.scheduled)
                {
                    // The launch intent becomes the notification's tap action, which reopens the
                    // app with its task cleared.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

                    if(intent != null)
                    {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Built with request code 0 and no flags, so the notifications of all
                        // triggers share one content PendingIntent.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

                        String applicationName = getApplicationName();
                        int iconId = R.drawable.faui_fa_tie_notification_icon;

                        // The notification is fully built now and carried inside the broadcast
                        // intent, and JobReadyReceiver receives it when the alarm fires.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "fieldagent-jobs-ready");
                        builder.setContentTitle(applicationName);
                        builder.setContentText(dateTime.message);
                        builder.setSmallIcon(iconId);
                        builder.setColor(Color.parseColor("#FF6A03"));
                        builder.setContentIntent(pendingIntent);
                        builder.setAutoCancel(true);
                        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(dateTime.message));
                        builder.setLights(Color.parseColor("#FF6A03"), 2000, 3000);
                        builder.setVibrate(new long[] {1000, 1000, 1000});
                        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                        builder.setWhen(dateTime.date.getTime());

                        Notification notification = builder.build();

                        Intent notificationIntent = new Intent(context, JobReadyReceiver.class);
                        // The trigger id is sent as both notification-id and trigger-id. For id 42
                        // the request code below is "42".hashCode(), which is 52*31+50 = 1662.
                        notificationIntent.putExtra("notification-id", dateTime.id);
                        notificationIntent.putExtra("notification", notification);
                        notificationIntent.putExtra("trigger-id", dateTime.id);
                        notificationIntent.putExtra("trigger-type", dateTime.dateTimeType);
                        // A request code derived from the trigger id gives each trigger its own
                        // PendingIntent identity. FLAG_UPDATE_CURRENT swaps in this trigger's extras.
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, String.valueOf(dateTime.id).hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        // Convert the wall-clock trigger date into an elapsed-realtime alarm time
                        Calendar now = GregorianCalendar.getInstance();
                        Calendar future = new GregorianCalendar();
                        future.setTime(dateTime.date);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Worked example: if the trigger is 300000 ms ahead of now and the device
                        // has been up for 50000 ms, triggerTime is 350000. A trigger date that has
                        // already passed gives a time earlier than the current elapsed realtime,
                        // and AlarmManager delivers such an alarm right away. Elapsed realtime
                        // keeps counting during sleep and ignores changes to the wall clock made
                        // after scheduling.
                        long triggerTime = elapsedRealtime + (future.getTimeInMillis() - now.getTimeInMillis());

                        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                        // ELAPSED_REALTIME_WAKEUP wakes the device when the alarm is due, and on
                        // newer API levels set lets the system delay delivery somewhat.
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, broadcast);

                        // Marked only after the alarm has been requested. The flag is saved
                        // together with the whole list below.
                        dateTime.scheduled = true;
                    }
                }
            }

            // Saves the scheduled flags, so that a later call or a cancel sees which triggers have
            // alarms.
            DataUtil.jobTriggerDateTimeBox().put(job.jobTriggerDateTimes);
        }
    }

    /**
     * Removes the alarms of triggers marked scheduled and clears their flags. A null job does
     * nothing. Each trigger is saved as soon as its flag is cleared, and the whole list is saved
     * again at the end.
     */
    public void cancelScheduledTriggers(Job job)
    {
        if(job != null)
        {
            for(JobTriggerDateTime dateTime : job.jobTriggerDateTimes)
            {
                if(dateTime.scheduled)
                {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

                    if(intent != null)
                    {
                        // Rebuild the same broadcast PendingIntent used when scheduling so the alarm can be cancelled
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The notification content is rebuilt exactly as when scheduling. It only
                        // fills extras, which cancel ignores.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

                        String applicationName = getApplicationName();
                        int iconId = R.drawable.faui_fa_tie_notification_icon;

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "fieldagent-jobs-ready");
                        builder.setContentTitle(applicationName);
                        builder.setContentText(dateTime.message);
                        builder.setSmallIcon(iconId);
                        builder.setColor(Color.parseColor("#FF6A03"));
                        builder.setContentIntent(pendingIntent);
                        builder.setAutoCancel(true);
                        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(dateTime.message));
                        builder.setLights(Color.parseColor("#FF6A03"), 2000, 3000);
                        builder.setVibrate(new long[] {1000, 1000, 1000});
                        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                        builder.setWhen(dateTime.date.getTime());

                        Notification notification = builder.build();

                        Intent notificationIntent = new Intent(context, JobReadyReceiver.class);
                        notificationIntent.putExtra("notification-id", dateTime.id);
                        notificationIntent.putExtra("notification", notification);
                        notificationIntent.putExtra("trigger-id", dateTime.id);
                        notificationIntent.putExtra("trigger-type", dateTime.dateTimeType);
                        // AlarmManager.cancel matches PendingIntents by component, action, data
                        // and request code, not by extras. This intent must keep the
                        // JobReadyReceiver target and trigger-id request code used in scheduleTriggers.
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, String.valueOf(dateTime.id).hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

                        // When the alarm service is unavailable, nothing is cancelled, but the
                        // flag below is still cleared.
                        if(alarmManager != null)
                        {
                            alarmManager.cancel(broadcast);
                        }
                    }

                    // Cleared even when no launch intent exists and no cancel was attempted.
                    dateTime.scheduled = false;

                    DataUtil.jobTriggerDateTimeBox().put(dateTime);
                }
            }

            DataUtil.jobTriggerDateTimeBox().put(job.jobTriggerDateTimes);
        }
    }

    /**
     * Reads the app's display label for the notification title, falling back to a fixed string
     * when the package lookup fails.
     */
    private String getApplicationName()
    {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try
        {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException ignored) {}

        return applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "Task Scout)";
    }
}
