/*
 * Fragment that builds the two-page home pager. In onCreate it reads a Driver from its arguments
 * and stores it in a HomeDriverHolder. In onViewCreated it creates a HomeFragment for the delivery
 * page and an OngoingTasksFragment for the tasks page, gives each the driver under its own
 * argument key, adds both to a TripPagerAdapter and links the tab layout to the pager. A stored
 * TAAS_ONBOARDED flag opens the tasks page first. Views are found through findCachedView, whose
 * cache onDestroyView empties.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SparkViewPager;

import java.io.Serializable;
import java.util.HashMap;

import app.di2.AppComponent;
import app.home.items.TripPagerAdapter;
import app.prefs.AppStatePreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the delivery and tasks tabs of the home screen.
 */

public final class HomeTabbedFragment extends Fragment {
    /**
     * Assigned in onCreate. onViewCreated reads it without a null check, relying on the lifecycle
     * to run onCreate first.
     */
    public AppStatePreferences settingsRepository;
    /**
     * Holds the same driver as the field below. The delivery page takes its driver from here, and
     * the tasks page takes it from that field.
     */
    public HomeDriverHolder presenter;
    /**
     * Null when there are no arguments or when the stored value is not a Driver.
     */
    public Driver driver;
    /**
     * Maps view ids to views in the current view hierarchy. findCachedView creates it on first
     * use, and onDestroyView clears it so a recreated view is searched again.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        // The component is cast from the application's field and initialized before its
        // preferences are requested.
        final AppComponent appComponent = (AppComponent)instance.appComponent;
        appComponent.ensureInitialized();
        presenter = new HomeDriverHolder();
        settingsRepository = appComponent.getAppStatePreferences();
        Bundle arguments = getArguments();
        Serializable driver = null;
        if (arguments!=null) {
             driver = arguments.getSerializable("HomeMainTabbedFragment.DRIVER");
        }
        else {
             driver = null;
        }
        // The instanceof test turns a missing value, or a Serializable of another type, into null
        // instead of throwing ClassCastException. For example, a String stored under the key
        // yields a null driver.
        driver = (Driver)(!(driver instanceof Driver) ? null : driver);
        this.driver = (Driver)driver;
        presenter.driver = this.driver;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_tabbed_home, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null){
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        FragmentManager supportFragmentManager;
        // getActivity() is null when the fragment is detached. In that case no adapter is built,
        // but the onboarding check below still runs.
        if (activity!=null) {
            supportFragmentManager = activity.getSupportFragmentManager();
        }
        else {
            supportFragmentManager = null;
        }

        FragmentManager fragmentManager;
        if (supportFragmentManager!=null) {
            fragmentManager = supportFragmentManager;
        }
        else {
            fragmentManager = null;
        }

        if (fragmentManager!=null) {
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "it");
            // Pages are added in order, so index 0 is delivery and index 1 is tasks. The
            // setCurrentItem(1) call below depends on this order.
            TripPagerAdapter adapter = new TripPagerAdapter(fragmentManager);
            Driver homeDriver = this.presenter.driver;
            Bundle homeArguments = new Bundle();
            // Each page gets its own Bundle with a key specific to that fragment. A null driver is
            // stored as a null extra.
            homeArguments.putSerializable("HomeFragment.ARGUMENT_DRIVER", (Serializable)homeDriver);
            Fragment homeFragment = new HomeFragment();
            homeFragment.setArguments(homeArguments);
            String deliveryTitle = this.getResources().getString(R.string.delivery);
            Intrinsics.checkNotNullExpressionValue(deliveryTitle, "resources.getString(R.string.delivery)");
            // fragments and titles are appended in step so that each title matches its page by
            // index.
            adapter.fragments.add(homeFragment);
            adapter.titles.add(deliveryTitle);
            Driver tasksDriver = driver;
            Fragment tasksFragment = new OngoingTasksFragment();
            Bundle tasksArguments = new Bundle();
            tasksArguments.putSerializable("OngoingTasksFragment.ARGUMENT_DRIVER", (Serializable)tasksDriver);
            tasksFragment.setArguments(tasksArguments);
            String tasksTitle = this.getResources().getString(R.string.tasks);
            Intrinsics.checkNotNullExpressionValue(tasksTitle, "resources.getString(R.string.tasks)");
            adapter.fragments.add(tasksFragment);
            adapter.titles.add(tasksTitle);

            // The check throws with the text "viewPager" if no view is found for the id.
            SparkViewPager viewPager= (SparkViewPager)this.findCachedView(R.id.viewPager);
            Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
            viewPager.setAdapter(adapter);
            ((TabLayout)this.findCachedView(R.id.tabLayout)).setupWithViewPager((SparkViewPager)this.findCachedView(R.id.viewPager));
        }

        // Reads the flag directly from SharedPreferences and defaults to false when it is absent.
        // The boxed result is cast back to Boolean below.
        Object hasTAASOnboarded = settingsRepository.sharedPreferences.getBoolean("TAAS_ONBOARDED", false);
        Intrinsics.checkNotNullExpressionValue(hasTAASOnboarded, "hasTAASOnboarded");
        // When the flag is true, the pager jumps to page 1, the tasks page, without animation.
        if ((Boolean)hasTAASOnboarded) {
            ((SparkViewPager)this.findCachedView(R.id.viewPager)).setCurrentItem(1, false);
        }

    }

    /**
     * Checks the cache first. On a miss it searches the fragment's root view and stores the
     * result. With no root view it returns null and caches nothing. If findViewById finds nothing,
     * null is stored, which reads as a miss next time, so the search repeats. For example, the
     * first lookup of R.id.viewPager searches and stores the view, and later lookups reuse it
     * until onDestroyView clears the map.
     */
    public View findCachedView(int i){
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null){
            View innerView = getView();
            if (innerView == null){
                return null;
            }
            else {
                view = innerView.findViewById(i);
                viewCache.put(i, view);
            }
        }

        return view;
    }
}
