/*
 * Passes the onboarding pager's page selections to the activity's presenter, which shows the card
 * at that position; scroll callbacks are ignored. A selection made while no cards are loaded does
 * nothing, and an unset presenter or card list throws.
 */
package app.onboarding;

import androidx.viewpager.widget.ViewPager;

import com.miroro.sparkdriver.features.onboarding.OnBoardingActivity;
import com.miroro.sparkdriver.features.onboarding.OnBoardingPresenter;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingPageListener implements ViewPager.OnPageChangeListener {
    public final OnBoardingActivity activity;

    public OnBoardingPageListener(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Each selection is logged at debug level before it is handled.
        timber.log.Timber.d("selected position " + position, new Object[0]);
        OnBoardingPresenter presenter = this.activity.presenter;
        if (presenter != null) {
            Collection collection = presenter.cardDetails;
            if (collection == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                throw null;
            } else if (true ^ collection.isEmpty()) {
                presenter.showCard(position);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
