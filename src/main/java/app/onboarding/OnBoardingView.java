/*
 * Callbacks the onboarding presenter and actions use to render cards, titles, labels and images,
 * to scroll forward and to finish onboarding.
 */
package app.onboarding;

import com.miroro.sparkdriver.data.model.featureflag.CardDetails;

import java.util.ArrayList;

public interface OnBoardingView {
    void scrollToNext();

    void showCards(ArrayList<CardDetails> arrayList);

    void showButtonLabel(String str);

    void showImage(String str);

    void showOnboardingComplete();

    void showTitle(String str);
}
