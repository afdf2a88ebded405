/*
 * Pager listener that forwards each newly selected page index to the fragment's presenter as the
 * day to select, so page positions and day indexes must line up.
 */
package app.availability.fragment;

import androidx.viewpager.widget.ViewPager;

public final class AvailabilityPageChangeListener
extends ViewPager.SimpleOnPageChangeListener {
    public final AvailabilityFragment fragment;

    public AvailabilityPageChangeListener(AvailabilityFragment availabilityFragment) {
        this.fragment = availabilityFragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.getPresenter().selectDay(position);
    }
}
