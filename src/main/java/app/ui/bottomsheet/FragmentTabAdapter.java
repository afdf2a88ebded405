/*
 * Pager adapter backed by two parallel lists of pages and tab titles, which addFragment fills
 * together.
 */
package app.ui.bottomsheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        // An empty title list yields no titles; otherwise the title at the page's index is
        // returned.
        return !this.titles.isEmpty() ? (CharSequence) this.titles.get(position) : null;
    }

    public final void addFragment(Fragment fragment, String title) {
        // A null fragment is skipped together with its title, keeping both lists the same length.
        if (fragment != null) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

    }

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        // Mode 1 is FragmentPagerAdapter's setting that resumes only the current page.
        super(fragmentManager, 1);
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }
}
