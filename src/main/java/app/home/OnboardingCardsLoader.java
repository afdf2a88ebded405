/*
 * Function that turns an onboarding config into the list of cards to show. The config itself is
 * not read. It returns an empty list when onboarding was already shown; otherwise it returns the
 * interactor's card details, with null replaced by an empty list, so downstream never receives
 * null.
 */
package app.home;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.featureflag.CardDetails;
import com.miroro.sparkdriver.data.model.featureflag.OnboardingConfig;
import com.miroro.sparkdriver.features.home.HomePresenter;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

public final class OnboardingCardsLoader<T, R> implements Function<OnboardingConfig, SingleSource<? extends List<? extends CardDetails>>> {
    public final HomePresenter presenter;

    public OnboardingCardsLoader(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final Single<List<CardDetails>> apply(@NonNull OnboardingConfig config) {
        if (presenter.onBoardingInteractor.isOnboardingAlreadyShown())
            return Single.just(CollectionsKt.emptyList());
        List<CardDetails> cardDetails = presenter.onBoardingInteractor.getOnBoardingCardDetails();
        if (cardDetails == null) {
            cardDetails = CollectionsKt.emptyList();
        }


        return Single.just(cardDetails);
    }

}
