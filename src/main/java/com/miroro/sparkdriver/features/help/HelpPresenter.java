/*
 * Builds the list of help cards for a HelpPresenterView and routes their clicks: every card item
 * shares eventSubject, and initialize subscribes a CardTypeClickHandler to it before handing the
 * assembled items to the view. State the handler reads, such as the texts, errorMessage and
 * rejectActionType, is stored in initialize before the subscription starts.
 */
package com.miroro.sparkdriver.features.help;

import app.canceltrip.HelpDependencies;
import app.canceltrip.HelpOption;
import app.canceltrip.HelpPresenterView;
import app.canceltrip.ScreenTexts;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;

import io.reactivex.subjects.PublishSubject;

import app.canceltrip.CancelTripCardItem;
import app.canceltrip.CardTypeClickHandler;
import app.canceltrip.HelpCardDetails;
import app.canceltrip.HelpCardItem;
import app.canceltrip.HelpClickErrorLogger;
import app.canceltrip.HelpHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public final class HelpPresenter extends LifecyclePresenter<HelpPresenterView> {
    public PublishSubject<HelpOption> eventSubject;
    public boolean isLoading;
    public boolean hasPendingReason;
    public String errorMessage;
    public RejectActionType rejectActionType;
    public ScreenTexts helpInteractor;

    public HelpPresenter(HelpDependencies interactor) {
        super();
        eventSubject = PublishSubject.create();
        // rejectActionType is REJECT_TYPE_NONE until initialize replaces it.
        rejectActionType = RejectActionType.REJECT_TYPE_NONE;
    }

    /**
     * Keeps the texts, the trip id (read by CardTypeClickHandler as errorMessage) and the reject
     * action type, sends card clicks to CardTypeClickHandler and shows the help cards: cancel trip
     * when asked for, driver support, partner support when asked for, then FAQ and best practices.
     */
    public final void initialize(ScreenTexts texts, boolean partnerContact, boolean showCancelTrip, String tripId, RejectActionType rejectActionType) {
        this.helpInteractor = texts;
        this.errorMessage = tripId;
        this.rejectActionType = rejectActionType;
        // Each call adds another subscriber to the same subject, so after two calls each click
        // reaches two handlers.
        addDisposable(eventSubject.subscribe(new CardTypeClickHandler<>(this), HelpClickErrorLogger.INSTANCE));
        // Card count traced: with both flags false the list holds 6 items (need-help header,
        // service header, support card, online header, FAQ, best practices); showCancelTrip adds 1
        // and partnerContact adds 2, giving 9 with both true.
        List<AbstractFlexibleItem<?>> items = new ArrayList<>();
        items.add(new HelpHeaderItem(texts.needHelpHeader));
        if (showCancelTrip) {
            HelpCardDetails cancelTrip = texts.cancelTripCard;
            items.add(new CancelTripCardItem(eventSubject, cancelTrip.title, cancelTrip.description, cancelTrip.imageId, null, null, false, 112));
        }
        items.add(new HelpHeaderItem(texts.servicePhoneHeader));
        HelpCardDetails support = texts.contactSupportCard;
        items.add(new CancelTripCardItem(eventSubject, support.title, support.description, support.imageId, support.callNowText, null, false, 32));
        if (partnerContact) {
            HelpCardDetails partner = texts.contactPartnerSupportCard;
            items.add(new HelpHeaderItem(texts.partnerHelpHeader));
            items.add(new CancelTripCardItem(eventSubject, partner.title, partner.description, partner.imageId, partner.callNowText, partner.emailNowText, false, 0));
        }
        items.add(new HelpHeaderItem(texts.onlineHelpHeader));
        items.add(new HelpCardItem(eventSubject, HelpOption.FAQ, texts.faqText));
        items.add(new HelpCardItem(eventSubject, HelpOption.BEST_PRACTICES, texts.bestPracticeText));
        // The view is read into a local and null-checked; with no view attached the built list is
        // dropped.
        HelpPresenterView view = this.view;
        if (view != null) {
            view.showHelpCards(items);
        }
    }
}
