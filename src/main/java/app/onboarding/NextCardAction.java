/*
 * Moves onboarding forward when invoked. If the card on screen has a next card and is not the last
 * one, the pager scrolls on. Otherwise the shown flag is written to shared preferences and the
 * view is told that onboarding is complete. The current page comes from the activity's pager and
 * the card list from the activity's presenter, and an unset presenter or card list throws.
 */
package app.onboarding;

import androidx.viewpager.widget.ViewPager;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;
import com.miroro.sparkdriver.features.onboarding.OnBoardingActivity;
import com.miroro.sparkdriver.features.onboarding.OnBoardingPresenter;
import com.miroro.sparkdriver.ui.view.SparkViewPager;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NextCardAction extends Lambda implements Function0 {
    public final OnBoardingActivity this$0;

    public NextCardAction(OnBoardingActivity onBoardingActivity) {
        super(0);
        this.this$0 = onBoardingActivity;
    }

    @Override // Function0
    public Object invoke() {
        OnBoardingPresenter presenter = this.this$0.presenter;
        if (presenter != null) {
            ViewPager viewPager = (SparkViewPager) this.this$0._$_findCachedViewById(R.id.onBoardingViewpager);
            Intrinsics.checkNotNullExpressionValue(viewPager, "onBoardingViewpager");
            int currentItem = viewPager.getCurrentItem();
            Collection collection = presenter.cardDetails;
            if (collection == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                throw null;
            } else if (!collection.isEmpty()) {
                ArrayList<CardDetails> arrayList = presenter.cardDetails;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                    throw null;
                } else if (currentItem < arrayList.size()) {
                    ArrayList<CardDetails> arrayList2 = presenter.cardDetails;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                        throw null;
                    }
                    if (arrayList2.get(currentItem).getHasNext()) {
                        ArrayList<CardDetails> arrayList3 = presenter.cardDetails;
                        if (arrayList3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                            throw null;
                        }
                        // Example: with 3 cards, index 1 with hasNext scrolls on, while index 2
                        // finishes even with hasNext, since 2 is not below 3 - 1.
                        if (currentItem < arrayList3.size() - 1) {
                            OnBoardingView onBoardingView = presenter.view;
                            if (onBoardingView != null) {
                                onBoardingView.scrollToNext();
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // This key must match the one that OnboardingRepositoryHolder reads. apply
                    // saves the edit in the background without blocking.
                    presenter.interactor.onBoardingConfigRepository.sharedPreferences.edit().putBoolean("isOnBaordingShown", true).apply();
                    OnBoardingView onBoardingView = presenter.view;
                    if (onBoardingView != null) {
                        onBoardingView.showOnboardingComplete();
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
