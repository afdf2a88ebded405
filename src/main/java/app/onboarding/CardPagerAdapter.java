package app.onboarding;

import app.ui.bottomsheet.FragmentTabAdapter;
import m1.p.a.FragmentManager;

import t1.m.c.Intrinsics;

public final class CardPagerAdapter extends FragmentTabAdapter {
    public CardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.e(fragmentManager, "fragmentManager");
    }

    @Override
    public float getPageWidth(int i) {
        return 0.8f;
    }
}
