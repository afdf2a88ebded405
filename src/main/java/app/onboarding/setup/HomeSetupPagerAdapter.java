/*
 * Pager adapter over a fixed list of setup fragments, in which page i is element i of the list.
 */
package app.onboarding.setup;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public final class HomeSetupPagerAdapter extends FragmentStatePagerAdapter {
  public final List<Fragment> fragments;

  public HomeSetupPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragmentList) {
    // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page is resumed; the
    // caller's list is kept rather than copied, so its size is the page count.
    super(fragmentManager, 1);
    this.fragments = (List<Fragment>) fragmentList;
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  @Override
  public Fragment getItem(int i) {
    return this.fragments.get(i);
  }
}
