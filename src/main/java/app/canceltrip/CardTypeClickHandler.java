/*
 * Consumer of HelpOption values from the help screen's click stream. It turns each value into one
 * navigation call on the HelpPresenter's view, chosen by the option's ordinal. Ordinals 1 to 5
 * each call one show method when a view is attached and do nothing otherwise. Ordinal 0 also needs
 * the presenter's errorMessage. Higher ordinals are ignored.
 */
package app.canceltrip;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.features.help.HelpPresenter;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CardTypeClickHandler<T> implements Consumer {
    public final HelpPresenter presenter;

    @Override
    public void accept(Object obj) {
        // The untyped Consumer entry point casts and delegates to the typed overload. A value that
        // is not a HelpOption throws ClassCastException.
        accept((HelpOption) obj);
    }

    public CardTypeClickHandler(HelpPresenter helpPresenter) {
        this.presenter = helpPresenter;
    }

    public final void accept(HelpOption helpOption) {
        Intrinsics.checkNotNullParameter(helpOption, "cardType");
        // Branching on ordinal ties each branch to the declaration order of HelpOption's
        // constants. Reordering those constants changes which screen opens.
        int ordinal = helpOption.ordinal();
        if (ordinal == 0) {
            HelpPresenter helpPresenter = this.presenter;
            // errorMessage is passed to showCancelTrip as its tripId argument, together with the
            // name of the presenter's rejectActionType.
            String str = helpPresenter.errorMessage;
            if (str != null) {
                HelpPresenterView helpPresenterView = helpPresenter.view;
                Unit unit;
                if (helpPresenterView != null) {
                    helpPresenterView.showCancelTrip(str, helpPresenter.rejectActionType.name());
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // A non-null unit means showCancelTrip ran, so the method returns before the log.
                // A null errorMessage or a missing view falls through to the error log.
                if (unit != null) {
                    return;
                }
            }
            AppUtilsKt.logError("HelpPresenter", null, "tripId is null");
        } else if (ordinal == 1) {
            HelpPresenterView helpPresenterView2 = this.presenter.view;
            if (helpPresenterView2 != null) {
                helpPresenterView2.showFaq();
            }
        } else if (ordinal == 2) {
            HelpPresenterView helpPresenterView3 = this.presenter.view;
            if (helpPresenterView3 != null) {
                helpPresenterView3.showContactSupport();
            }
        } else if (ordinal == 3) {
            HelpPresenterView helpPresenterView4 = this.presenter.view;
            if (helpPresenterView4 != null) {
                helpPresenterView4.showPartnerHelp();
            }
        } else if (ordinal == 4) {
            HelpPresenterView helpPresenterView5 = this.presenter.view;
            if (helpPresenterView5 != null) {
                helpPresenterView5.showOnlineHelp();
            }
        } else if (ordinal == 5) {
            HelpPresenterView helpPresenterView6 = this.presenter.view;
            if (helpPresenterView6 != null) {
                helpPresenterView6.showPhoneSupport();
            }
        }
    }
}
