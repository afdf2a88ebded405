package app.onboarding.setup;

import androidx.fragment.app.Fragment;

import java.util.List;

import m1.p.a.g0;
import m1.p.a.y;

/**
 * Serves a fixed list of fragments; the page count and positions follow that list.
 */
public final class HomeSetupPagerAdapter extends g0 {
  public final List<Fragment> fragments;

  public HomeSetupPagerAdapter(y fragmentManager, List<? extends Fragment> fragmentList) {
    super(fragmentManager, 1);
    this.fragments = (List<Fragment>) fragmentList;
  }

  @Override
  public int c() {
    return this.fragments.size();
  }

  @Override
  public Fragment n(int i) {
    // A position outside the list throws IndexOutOfBoundsException.
    return this.fragments.get(i);
  }
}
