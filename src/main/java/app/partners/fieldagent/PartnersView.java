/*
 * Callbacks through which the presenter and the Rx handlers drive the partners screen; progress
 * methods come from ProgressView. Every caller in this package reads presenter.view and skips the
 * call when it is null, so these methods run only while a view is attached.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.partners.TaskProvider;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;

import java.util.List;

import app.home.ProgressView;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface PartnersView extends ProgressView {
    void clearFieldAgentData();
    void onAccessTokenReceived(String fieldAgentAccessToken);
    void updateAssociationState(AssociationType state);
    void showPartnerList(List<? extends AbstractFlexibleItem<?>> partnerList);
    void showOngoingTaskDialog(kotlin.Pair<TaskProvider, Integer> pair);
    void startOptInActivity(kotlin.Pair<TaskProvider, Integer> pair);
    void showErrorMessage();
    void finishWithDriver(Driver driver);
}
