package app.dratania;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaBarChartEntry;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;

import java.util.ArrayList;
import java.util.List;

import m1.p.a.FragmentManager;
import m1.p.a.g0;

import t1.m.c.Intrinsics;

/**
 * One chart page per OrderVolumeByDate, in list order. The page count follows the list size, so an
 * empty list gives no pages.
 */
public final class BusyHourPagerAdapter extends g0 {
    public final List<OrderVolumeByDate> orderVolumes;

    public BusyHourPagerAdapter(FragmentManager fragmentManager, List<OrderVolumeByDate> list) {
        super(fragmentManager, 1);
        Intrinsics.e(fragmentManager, "fragmentManager");
        Intrinsics.e(list, "orderVolumeByDate");
        this.orderVolumes = list;
    }

    @Override
    public int getCount() {
        return this.orderVolumes.size();
    }

    @Override
    public Fragment getItem(int i) {
        ArrayList<DrataNiaBarChartEntry> drataNiaBarChartEntries = this.orderVolumes.get(i).getDrataNiaBarChartEntries();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PopularChartFragment.ORDER_VOLUME", drataNiaBarChartEntries);
        Fragment drataNiaChartFragment = new DrataNiaChartFragment();
        drataNiaChartFragment.setArguments(bundle);
        return drataNiaChartFragment;
    }
}
