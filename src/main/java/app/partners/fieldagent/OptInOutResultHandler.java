/*
 * Success handler for the opt-out chain, given the refreshed driver. It first passes the driver's
 * FIELD_AGENT token to the view when one exists. It clears client data only for the association
 * state at ordinal 1, then writes the new state into the selected list row, and finally hands the
 * driver to the view, which restarts home. Each view call is skipped while the presenter has no
 * view.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.features.partners.PartnersPresenter;

public final class OptInOutResultHandler<T> implements io.reactivex.functions.Consumer {
    public final AssociationType associationType;
    public final PartnersPresenter presenter;

    public OptInOutResultHandler(PartnersPresenter presenter, AssociationType associationType) {
        this.presenter = presenter;
        this.associationType = associationType;

    }

    @Override
    public void accept(Object o) {
        final Driver driver = (Driver) o;
        final String fieldAgentToken = this.presenter.partnersInteractor.getFieldAgentToken(driver);
        // A driver with no FIELD_AGENT provider gives null here, so no token is saved.
        if (fieldAgentToken != null) {
            final PartnersView partnersView = this.presenter.view;
            if (partnersView != null) {
                partnersView.onAccessTokenReceived(fieldAgentToken);
            }
        }
        final PartnersPresenter presenter = this.presenter;
        final AssociationType associationType = this.associationType;
        // Field Agent data is cleared for the association state with ordinal 1
        final boolean clearData = associationType.ordinal() == 1;
        if (clearData) {
            final PartnersView partnersView2 = presenter.view;
            if (partnersView2 != null) {
                partnersView2.clearFieldAgentData();
            }
        }
        final PartnersView partnersView3 = presenter.view;
        if (partnersView3 != null) {
            partnersView3.updateAssociationState(associationType);
        }
        // This runs last because finishWithDriver starts the home screen and finishes the hosting
        // activity.
        final PartnersView partnersView4 = this.presenter.view;
        if (partnersView4 != null) {
            partnersView4.finishWithDriver(driver);
        }
    }


}
