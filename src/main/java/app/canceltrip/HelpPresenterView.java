package app.canceltrip;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public interface HelpPresenterView {
    /**
     * CardTypeClickHandler passes the presenter's errorMessage, then the reject action type's
     * name.
     */
    void showCancelTrip(String str, String str2);

    void showContactSupport();

    void showFaq();

    void showHelpCards(List<? extends AbstractFlexibleItem<?>> list);

    void showOnlineHelp();

    void showPartnerHelp();

    void showPhoneSupport();
}
