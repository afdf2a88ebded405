/*
 * Decides what the onboarding screen shows for one card position. The activity fills cardDetails,
 * nextLabel and okLabel, attaches itself as the view, then calls showCard. Each call reads the
 * card at that index and sends its page title, optional icon and a button label to the view.
 * Missing state throws UninitializedPropertyAccessException, while a null view simply skips the
 * view calls.
 */
package com.miroro.sparkdriver.features.onboarding;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;

import java.util.ArrayList;

import app.onboarding.OnBoardingView;
import app.onboarding.OnboardingRepositoryHolder;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingPresenter extends LifecyclePresenter<OnBoardingView> {
    /**
     * Card list set by the activity before showCard runs; if it is still null, showCard throws.
     */
    public ArrayList<CardDetails> cardDetails;
    /**
     * Button text for a card that leads to another. It must be set before such a card is shown.
     */
    public String nextLabel;
    public String okLabel;
    /**
     * Repository holder passed in by the activity and kept for the presenter's lifetime.
     */
    public final OnboardingRepositoryHolder interactor;

    public OnBoardingPresenter(OnboardingRepositoryHolder interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    /**
     * Shows the card at position: the page title as text, then the page icon if there is one, then the button
     * label. An empty list does nothing. A position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public final void showCard(int position) {
        ArrayList<CardDetails> arrayList = this.cardDetails;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
            throw null;
        } else if (!arrayList.isEmpty()) {
            // Each view call is skipped when view is null, so showCard still runs its list checks
            // without a view.
            OnBoardingView onBoardingView = this.view;
            if (onBoardingView != null) {
                ArrayList<CardDetails> arrayList2 = this.cardDetails;
                if (arrayList2 != null) {
                    onBoardingView.showTitle(arrayList2.get(position).getPageTitle());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                    throw null;
                }
            }
            ArrayList<CardDetails> arrayList3 = this.cardDetails;
            if (arrayList3 != null) {
                String pageIcon = arrayList3.get(position).getPageIcon();
                // A card without a page icon leaves the image as it was.
                if (pageIcon != null) {
                    OnBoardingView onBoardingView2 = this.view;
                    if (onBoardingView2 != null) {
                        onBoardingView2.showImage(pageIcon);
                    }
                }
                ArrayList<CardDetails> arrayList4 = this.cardDetails;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                    throw null;
                } else if (position != arrayList4.size() - 1) {
                    ArrayList<CardDetails> arrayList5 = this.cardDetails;
                    if (arrayList5 != null) {
                        if (arrayList5.get(position).getHasNext()) {
                            OnBoardingView onBoardingView3 = this.view;
                            if (onBoardingView3 != null) {
                                String str2 = this.nextLabel;
                                if (str2 != null) {
                                    onBoardingView3.showButtonLabel(str2);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("nextLabel");
                                    throw null;
                                }
                            }
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                        throw null;
                    }
                }
                OnBoardingView onBoardingView4 = this.view;
                if (onBoardingView4 != null) {
                    String str3 = this.okLabel;
                    if (str3 != null) {
                        onBoardingView4.showButtonLabel(str3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("okLabel");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                throw null;
            }
        }
    }
}
