package standin.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.navigation.NavigationView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.onboarding.locationService.EnableLocationServiceActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.fieldagent.FieldAgentServer;

/**
 * What the app's screen tests share: the server stand-in on the address the app is built with (one
 * for each test class), a WorkManager that the next test's application may initialize again, and
 * the user's steps that they all take (signing in) and their waits on the main looper. Also the
 * host's part of the start: the manifest's content providers, which Android creates at start, and
 * the field-agent SDK's server stand-in that the SDK's server setting points at.
 */
public abstract class StandInTest {
    protected static StubServer server;
    protected static FieldAgentServer fieldAgent;
    /** Keeps the SDK's server setting; SharedPreferences holds its listeners weakly. */
    private static SharedPreferences.OnSharedPreferenceChangeListener fieldAgentSetting;

    @BeforeClass
    public static void startServer() throws IOException, ReflectiveOperationException {
        clearWorkManager(); // a class before this one that is no StandInTest may have left it initialized
        server = StubServer.start(StubServer.DEFAULT_PORT);
        fieldAgent = FieldAgentServer.start(FieldAgentServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        fieldAgent.stop();
    }

    /** Creates the manifest's content providers as Android does at start, then points the field-agent SDK at its stand-in. */
    @Before
    public void startContentProviders() throws Exception {
        createContentProviders(RuntimeEnvironment.getApplication());
        pointFieldAgentAt(RuntimeEnvironment.getApplication(), fieldAgent.baseUrl());
    }

    /**
     * Each provider the manifest declares, created and attached with its manifest entry (onCreate
     * runs). FileProvider keeps its folders once a process: they are read again for this test's.
     */
    public static void createContentProviders(Application application) throws Exception {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * The SDK's server setting: the country CUSTOM_IP_ADDRESS with the custom-ip preference holding
     * the base URL. The SDK sets its default country at init and when it resets a user's data; the
     * setting is written again then, as a device set up for this server keeps it.
     */
    public static void pointFieldAgentAt(Application application, String baseUrl) {
        SharedPreferences preferences = application.getSharedPreferences("FieldAgent_SharedPreferences", 0);
        fieldAgentSetting = (changed, key) -> {
            if (!"CUSTOM_IP_ADDRESS".equals(changed.getString("countryCode", "")) || !baseUrl.equals(changed.getString("custom-ip", ""))) {
                changed.edit().putString("countryCode", "CUSTOM_IP_ADDRESS").putString("custom-ip", baseUrl).apply();
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(fieldAgentSetting);
        fieldAgentSetting.onSharedPreferenceChanged(preferences, null);
    }

    /**
     * The host's part for the app's raw sound, which Android plays and Robolectric's MediaPlayer
     * does not know: ShadowMediaPlayer is given res/raw/scan_successful.wav's media info (its
     * length, read from the file the app ships), so MediaPlayer.create finds it on a good scan.
     */
    @Before
    public void knowScanSound() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        try (InputStream wav = new BufferedInputStream(application.getResources().openRawResource(R.raw.scan_successful))) {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(wav);
            int millis = (int) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + application.getPackageName() + "/" + R.raw.scan_successful),
                    new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
    }

    /**
     * The host's part for Play services' location: the field-agent SDK's location screens
     * (JobLocationActivity: a job's detail, executing it, more jobs) take their fixes from Play
     * services' GoogleApiClient, which finds no Play services here; as Play services hands a screen
     * whose client connects (in its onResume) the device's location, each such screen that comes to
     * the front, with the location permission granted, is handed a fix.
     */
    @Before
    public void handLocationFixes() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof app.ui.authflow.JobLocationActivity
                        && activity.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    android.location.Location fix = new android.location.Location("fused");
                    fix.setLatitude(41.89);
                    fix.setLongitude(-87.64);
                    fix.setAccuracy(12);
                    ((app.ui.authflow.JobLocationActivity) activity).locationHelper.onLocationChanged(fix);
                }
            }

            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { activities.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The activities that the test's app created. */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * The host's part at a test's end, as when Android ends the app: its activities are destroyed
     * and their windows removed, so their presenters let go of the loads still under way. Else the
     * next test of the class would draw the last one's screens with what such a load posts late.
     */
    @After
    public void destroyActivities() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
            if (activity.getWindow().getDecorView().getParent() != null) {
                activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
            }
        }
    }

    /**
     * WorkManager may be initialized once a process; the tests of a class share one process, so the
     * next test's application may initialize it again.
     */
    @After
    public void resetWorkManager() throws ReflectiveOperationException {
        clearWorkManager();
    }

    private static void clearWorkManager() throws ReflectiveOperationException {
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Types the email, continues, types the password and signs in, as a user does. */
    protected static void signIn(LoginActivity login, String email, String password) {
        // the debounced buttons take no click in the first second of the (simulated) clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        login.findViewById(R.id.continueButton).performClick();
        waitFor(() -> login.findViewById(R.id.passwordLayout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
    }

    /** Starts the app at its launcher, as a user does, with nobody signed in: the login screen that it opens. */
    protected static LoginActivity launchToLogin() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity launcher;
        try {
            launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(LoginActivity.class, waitForNextActivity(launcher)).setup().get();
    }

    /** Starts the app at its launcher and signs in on the login screen that it opens, as a user does; the screen the login routes to. */
    protected static Intent signInFromLauncher(String email, String password) {
        LoginActivity login = launchToLogin();
        signIn(login, email, password);
        Intent next = waitForNextActivity(login);
        // the location step, which the login routes through when location is not yet on, hands on to the home
        return EnableLocationServiceActivity.class.getName().equals(next.getComponent().getClassName())
                ? waitForNextActivity(Robolectric.buildActivity(EnableLocationServiceActivity.class, next).setup().get()) : next;
    }

    /** Signs in from the launcher and opens the home screen the login routes to. */
    protected static HomeActivity signInHome(String email, String password) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signInFromLauncher(email, password)).setup().get();
        idle(1000);
        return home;
    }

    /** Taps the home's booster banner once it shows, the slot at that position once the sheet lists that many, and Start now. */
    protected static void startBoosterSlot(HomeActivity home, int slotCount, int position) {
        View banner = home.findViewById(R.id.gardaViaView);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("GardaViaSlotsBottomSheet") != null);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("GardaViaSlotsBottomSheet");
        idle(1000);
        RecyclerView slots = sheet.getDialog().findViewById(R.id.slotsList);
        waitFor(() -> slots.getChildCount() == slotCount);
        slots.getChildAt(position).findViewById(R.id.slotItem).performClick();
        idle(1000);
        sheet.getDialog().findViewById(R.id.startNow).performClick();
    }

    /** Opens the home's drawer and taps that item once it shows, as a user does; true when the item acted. */
    protected static boolean tapDrawerItem(HomeActivity home, int item) {
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
        idle(100);
        NavigationView drawer = home.findViewById(R.id.navigationView);
        // the home's presenter shows the items of the driver and her flags once it has loaded her
        waitFor(() -> drawer.getMenu().findItem(item).isVisible());
        boolean acted = drawer.getMenu().performIdentifierAction(item, 0);
        idle(300);
        return acted;
    }

    protected static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String snackbarText(Activity activity) {
        idle(0);
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(50);
        }
    }

    protected static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A pull to refresh: the layout shows its spinner and tells its listener, and the screen's reload ends it. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    /** The texts a view shows, its own or its children's in order, each followed by "|". */
    protected static String shownTexts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The active network with Wi-Fi, or with no transport (NetworkStatus.isOnline then says offline). */
    protected static void network(boolean wifi) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (wifi) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
