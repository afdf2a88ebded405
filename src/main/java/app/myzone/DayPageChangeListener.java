/*
 * Updates the My Zone screen's selected-day label whenever the user settles on a new ViewPager
 * page. On each selection it reads the presenter's cached response and takes the order-volume
 * entry at the page's position. It turns that entry's date into a day name and passes it to the
 * presenter's view. Nothing happens while the response, its list, the entry at that index or the
 * view is missing.
 */
package app.myzone;

import androidx.viewpager.widget.ViewPager;

import app.support.DateUtils2;

import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;
import com.miroro.sparkdriver.features.myZone.MyZoneActivity;
import com.miroro.sparkdriver.features.myZone.MyZonePresenter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DayPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MyZoneActivity activity;

    public DayPageChangeListener(MyZoneActivity myZoneActivity) {
        this.activity = myZoneActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        ArrayList<OrderVolumeByDate> orderVolumeByDate;
        OrderVolumeByDate orderVolumeByDate2;
        MyZonePresenter presenter = this.activity.getPresenter();
        DrataNiaResponse drataNiaResponse = presenter.drataNiaResponse;
        // getOrNull returns null for an out-of-range index. Selecting page 5 when only 3 dates are
        // loaded leaves the label unchanged instead of throwing.
        if (!(drataNiaResponse == null || (orderVolumeByDate = drataNiaResponse.getOrderVolumeByDate()) == null || (orderVolumeByDate2 = CollectionsKt.getOrNull(orderVolumeByDate, position)) == null)) {
            MyZoneView view = presenter.view;
            if (view != null) {
                String dayOfWeek = DateUtils2.getDayOfWeek(orderVolumeByDate2.getDate());
                // A null day name throws a NullPointerException here, before the view is touched.
                Intrinsics.checkNotNullExpressionValue(dayOfWeek, "DateUtils.getDayNameFromDate(it.date)");
                view.showSelectedDay(dayOfWeek);
            }
        }
    }
}
