/*
 * Pager adapter over two parallel lists that callers fill directly. The page count comes from
 * fragments alone, so titles needs an entry at every fragment index.
 */
package app.home.items;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TripPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TripPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
        // Behavior 1: only the current fragment is resumed.
        super(fragmentManager, 1);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles is shorter than fragments at this index.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
