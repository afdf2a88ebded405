/*
 * Fetches incentive details and renders them on the attached view according to the incentive's
 * config type. Each getIncentiveDetails overload applies schedulers to the interactor request,
 * toggles loading around it, and passes the response or error to its consumers; the overload
 * taking an execution id uses the Alt variants throughout. showDetails always shows status,
 * description and name, and hides the event list. When the progress bar is requested, it then
 * branches on the config type's ordinal. Ordinals 1, 2 and 4 show the incentive image and only the
 * first event. Ordinal 5 builds a referral item list. A null type or any other ordinal builds a
 * plain event list.
 */
package com.miroro.sparkdriver.features.incentives.incentiveDetails;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.incentive.EventProgress;
import com.miroro.sparkdriver.data.model.incentive.IncentiveConfigType;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentiveStatus;

import java.util.ArrayList;
import java.util.List;

import app.incentive.details.ConjunctionItem;
import app.incentive.details.*;
import app.incentive.details.IncentiveDetailsView;
import app.incentive.events.EventProgressItem;
import app.incentive.events.ReferralEventItem;
import app.support.NetworkStatus;

import kotlin.collections.CollectionsKt;

public final class IncentiveDetailsPresenter extends LifecyclePresenter<IncentiveDetailsView> {
    public final DetailsDependencies interactor;
    public final NetworkStatus networkUtils;

    public IncentiveDetailsPresenter(DetailsDependencies incentiveDetailsInteractor, NetworkStatus networkStatus) {
        interactor = incentiveDetailsInteractor;
        networkUtils = networkStatus;
    }

    /**
     * Every view call re-reads presenter.view and skips the call when it is null. With no view
     * attached, nothing is shown, and the list-building blocks are skipped too, since they run
     * inside the null checks.
     */
    public static final void showDetails(IncentiveDetailsPresenter presenter, IncentiveDetailsResponse incentiveDetailsResponse) {
        IncentiveDetailsView view = presenter.view;
        if (view != null) {
            view.showIncentiveStatus(incentiveDetailsResponse.getIncentiveSummary(), incentiveDetailsResponse.getIncentiveDescription());
        }

        IncentiveDetailsView view2 = presenter.view;
        if (view2 != null) {
            view2.showMessage(incentiveDetailsResponse.getIncentiveName());
        }

        IncentiveDetailsView view3 = presenter.view;
        if (view3 != null) {
            view3.hideEventList();
        }

        // When showProgressBar is false, only the status, the name and the hidden event list are
        // applied.
        if (incentiveDetailsResponse.getShowProgressBar()) {
            IncentiveConfigType incentiveConfigType = incentiveDetailsResponse.getIncentiveConfigType();
            // Used first as an "in progress" flag, then as the running list index.
            int i = 0;

            // A null config type skips every branch and lands on the generic list below, with i
            // still 0.
            if (incentiveConfigType != null) {
                // Branches compare enum positions, so reordering IncentiveConfigType constants
                // changes which rendering each type gets.
                int ordinal = incentiveConfigType.ordinal();
                boolean hasExecutionId = true;

                if (ordinal == 1) {
                    IncentiveDetailsView view4 = presenter.view;
                    if (view4 != null) {
                        view4.showIncentiveImage();
                    }

                    // The status is compared by reference with the constant returned by
                    // fromName("IN_PROGRESS"), and i becomes the in-progress flag passed below.
                    if (incentiveDetailsResponse.getIncentiveStatus() == IncentiveStatus.Companion.fromName("IN_PROGRESS")) {
                        i = 1;
                    }

                    List<EventProgress> eventProgress = incentiveDetailsResponse.getEventProgress();
                    if (eventProgress != null) {
                        EventProgress firstOrNull = CollectionsKt.firstOrNull(eventProgress);
                        if (firstOrNull != null) {
                            IncentiveDetailsView view5 = presenter.view;
                            if (view5 != null) {
                                view5.updateEventProgress(firstOrNull, i != 0, incentiveDetailsResponse.getTargetIncentiveAmount());
                            }
                            // Each branch for ordinals 1, 2 and 4 returns, whether or not a first
                            // event exists, so the generic list is never built for them.
                            return;
                        }
                    }
                    return;
                }

                // Shows the first event with showEventProgress, which gets no in-progress flag and
                // no target amount.
                if (ordinal == 2) {
                    IncentiveDetailsView view6 = presenter.view;
                    if (view6 != null) {
                        view6.showIncentiveImage();
                    }

                    List<EventProgress> eventProgress = incentiveDetailsResponse.getEventProgress();
                    if (eventProgress != null) {
                        EventProgress firstOrNull = CollectionsKt.firstOrNull(eventProgress);
                        if (firstOrNull != null) {
                            IncentiveDetailsView view7 = presenter.view;
                            if (view7 != null) {
                                view7.showEventProgress(firstOrNull);
                            }
                            return;
                        }
                    }
                    return;
                }

                if (ordinal == 4) {
                    boolean inProgress = incentiveDetailsResponse.getIncentiveStatus() == IncentiveStatus.Companion.fromName("IN_PROGRESS");
                    // i is still 0 on this branch, so the expression is non-zero only when an
                    // execution id exists. A response with an execution id hides retry; one
                    // without shows retry.
                    if ((incentiveDetailsResponse.getExecutionId() != null ? 1 : i) != 0) {
                        IncentiveDetailsView view8 = presenter.view;
                        if (view8 != null) {
                            view8.hideRetry();
                        }
                    } else {
                        IncentiveDetailsView view8 = presenter.view;
                        if (view8 != null) {
                            view8.showRetry();
                        }
                    }

                    IncentiveDetailsView view9 = presenter.view;
                    if (view9 != null) {
                        view9.showIncentiveImage();
                    }

                    List<EventProgress> eventProgress = incentiveDetailsResponse.getEventProgress();
                    if (eventProgress != null) {
                        EventProgress firstOrNull = CollectionsKt.firstOrNull(eventProgress);
                        if (firstOrNull != null) {
                            IncentiveDetailsView view10 = presenter.view;
                            if (view10 != null) {
                                // inProgress was computed before the retry handling and is passed
                                // along with the first event only.
                                view10.showEventStatus(firstOrNull, inProgress);
                            }
                            return;
                        }
                    }
                    return;
                }

                if (ordinal == 5) {
                    // hasExecutionId starts true and becomes false only when the response has no
                    // execution id; every ReferralEventItem gets the same value.
                    if (incentiveDetailsResponse.getExecutionId() == null) {
                        hasExecutionId = false;
                    }

                    IncentiveDetailsView view11 = presenter.view;
                    if (view11 != null) {
                        List<EventProgress> eventProgress = incentiveDetailsResponse.getEventProgress();
                        String conjunction = incentiveDetailsResponse.getEventConjunctionType();
                        ArrayList items = new ArrayList<>();
                        if (eventProgress != null) {
                            for (Object item : eventProgress) {
                                // i counts list positions from 0, because no earlier branch
                                // changed it on this path.
                                int next = i + 1;
                                if (i < 0) {
                                    // Guard against the index wrapping negative;
                                    // throwIndexOverflow raises, and the throw null after it is
                                    // never reached.
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                EventProgress progress = (EventProgress) item;
                                items.add(new ReferralEventItem(progress, hasExecutionId));
                                // A conjunction separates every item from the next one.
                                if (i != CollectionsKt.getLastIndex(eventProgress) && conjunction != null) {
                                    items.add(new ConjunctionItem(conjunction));
                                }
                                i = next;
                            }
                        }
                        view11.showEventItems(items);
                    }

                    IncentiveDetailsView view12 = presenter.view;
                    if (view12 != null) {
                        // After the items are shown, clearEvents and hideIncentiveDetails run in
                        // that order.
                        view12.clearEvents();
                    }

                    IncentiveDetailsView view13 = presenter.view;
                    if (view13 != null) {
                        view13.hideIncentiveDetails();
                    }
                    return;
                }
            }

            // Generic path for a null type or any ordinal other than 1, 2, 4 or 5: details are
            // hidden first, then a plain EventProgressItem list is shown.
            IncentiveDetailsView view14 = presenter.view;
            if (view14 != null) {
                view14.hideIncentiveDetails();
            }

            IncentiveDetailsView view15 = presenter.view;
            if (view15 != null) {
                List<EventProgress> eventProgress = incentiveDetailsResponse.getEventProgress();
                String conjunction = incentiveDetailsResponse.getEventConjunctionType();
                ArrayList items = new ArrayList<>();
                if (eventProgress != null) {
                    for (Object item : eventProgress) {
                        int next = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        EventProgress progress = (EventProgress) item;
                        items.add(new EventProgressItem(progress));
                        // A conjunction separates every item from the next one.
                        if (i != CollectionsKt.getLastIndex(eventProgress) && conjunction != null) {
                            items.add(new ConjunctionItem(conjunction));
                        }
                        i = next;
                    }
                }
                view15.showEventItems(items);
            }

            IncentiveDetailsView view16 = presenter.view;
            if (view16 != null) {
                view16.clearEvents();
            }
        }
    }

    /**
     * doAfterTerminate runs HideLoadingAction after success or error, but not when the
     * subscription is disposed before the request finishes.
     */
    public final void getIncentiveDetails(String incentiveId) {
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(interactor.getIncentiveDetails(incentiveId))
                .doOnSubscribe(new ShowLoadingConsumer<>(this)).doAfterTerminate(new HideLoadingAction(this))
                .subscribe(new FunctionConsumer(new DetailsResponseFunction(this)), new ShowErrorConsumer<>(this)));
    }

    /**
     * Same flow as the one-argument overload, but the request also takes the execution id and
     * every loading, result and error callback is the Alt variant.
     */
    public final void getIncentiveDetails(String incentiveId, String executionId) {
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(interactor.getIncentiveDetails(incentiveId, executionId))
                .doOnSubscribe(new ShowLoadingAltConsumer<>(this)).doAfterTerminate(new HideLoadingAltAction(this))
                .subscribe(new FunctionConsumer(new DetailsResponseAltFunction(this)), new ShowErrorAltConsumer<>(this)));
    }
}
