/*
 * Pager adapter with one page per OrderVolumeByDate. Each page is a fresh DrataNiaChartFragment
 * whose arguments hold that date's bar chart entries.
 */
package app.dratania;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaBarChartEntry;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BusyHourPagerAdapter extends FragmentStatePagerAdapter {
    public final List<OrderVolumeByDate> orderVolumes;

    public BusyHourPagerAdapter(FragmentManager fragmentManager, List<OrderVolumeByDate> orderVolumeByDate) {
        // Behavior 1 is the androidx mode in which only the current page's fragment is resumed.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(orderVolumeByDate, "orderVolumeByDate");
        this.orderVolumes = orderVolumeByDate;
    }

    @Override
    public int getCount() {
        // The page count follows the size of the list as stored, so page i always maps to element
        // i.
        return this.orderVolumes.size();
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built on each call, and the chart fragment reads the entries back
        // under the same key.
        ArrayList<DrataNiaBarChartEntry> drataNiaBarChartEntries = this.orderVolumes.get(i).getDrataNiaBarChartEntries();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PopularChartFragment.ORDER_VOLUME", drataNiaBarChartEntries);
        Fragment drataNiaChartFragment = new DrataNiaChartFragment();
        drataNiaChartFragment.setArguments(bundle);
        return drataNiaChartFragment;
    }
}
