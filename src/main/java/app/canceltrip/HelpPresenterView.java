/*
 * Navigation callbacks that the help presenter drives: one show method per help route, plus
 * showHelpCards, which fills the list with flexible items.
 */
package app.canceltrip;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public interface HelpPresenterView {
    void showCancelTrip(String tripId, String rejectActionType);

    void showContactSupport();

    void showFaq();

    void showHelpCards(List<? extends AbstractFlexibleItem<?>> listItems);

    void showOnlineHelp();

    void showPartnerHelp();

    void showPhoneSupport();
}
