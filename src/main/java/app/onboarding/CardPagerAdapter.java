/*
 * Adapter for the onboarding pager that makes each page 80% of the pager's width, so part of the
 * neighbouring card stays visible.
 */
package app.onboarding;

import app.ui.bottomsheet.FragmentTabAdapter;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class CardPagerAdapter extends FragmentTabAdapter {
    public CardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    }

    @Override
    public float getPageWidth(int i) {
        return 0.8f;
    }
}
