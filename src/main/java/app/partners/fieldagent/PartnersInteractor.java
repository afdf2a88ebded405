/*
 * Holds the dependencies that the partner handlers reach through its public fields, and answers
 * questions about a driver's FIELD_AGENT provider. Both lookups go through getFieldAgentProvider,
 * which scans the driver's associated providers in order and takes the first exact match, so the
 * token and the name always come from the same provider.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.partners.TaskProvider;
import com.miroro.sparkdriver.data.model.taskproviders.AssociatedTaskProviders;

import java.util.List;

import net.brivovex.sdk.FieldAgentClient;

import app.analytics.events.TaasAnalytics;
import app.network.DriverApi;
import app.driver.DriverUseCase;

public final class PartnersInteractor {
    /**
     * AccessTokenSaver gives this client its access token after the onboarding chain succeeds.
     */
    public final FieldAgentClient fieldAgentClient;
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;
    public final TaasAnalytics taasAnalyticsManager;
    public PartnersInteractor(final DriverApi apiService, final DriverUseCase driverUseCase, final TaasAnalytics taasAnalyticsManager, final FieldAgentClient fieldAgentClient) {
        this.apiService = apiService;
        this.driverUseCase = driverUseCase;
        this.taasAnalyticsManager = taasAnalyticsManager;
        this.fieldAgentClient = fieldAgentClient;
    }

    public final String getFieldAgentToken(final Driver driver) {
        TaskProvider taskProvide = getFieldAgentProvider(driver);
        // Null when the driver has no FIELD_AGENT provider; OptInOutResultHandler checks for that
        // before passing the token on.
        return (taskProvide == null) ? null : taskProvide.getToken();
    }

    /**
     * Returns the display name of the first provider named FIELD_AGENT, or null as
     * getFieldAgentToken does.
     */
    public final String getPartnerName(final Driver driver) {
        TaskProvider taskProvide = getFieldAgentProvider(driver);
        return (taskProvide == null) ? null : taskProvide.getDisplayName();
    }

    /**
     * The first provider named FIELD_AGENT, or null when the driver has no associated providers or
     * no such provider exists.
     */
    private TaskProvider getFieldAgentProvider(final Driver driver) {
        // The driver must be non-null. A null provider holder or a null list is treated as no
        // match.
        AssociatedTaskProviders taskProviders = driver.getAssociatedTaskProviders();
        final List<TaskProvider> taskProviders2 = ((taskProviders == null) ? null : taskProviders.getTaskProviders());
        TaskProvider taskProvide = null;
        if (taskProviders2 != null) {
            for (TaskProvider taskProvider : taskProviders2) {
                // Case-sensitive match on the provider key; if there are two FIELD_AGENT entries,
                // the earlier one wins.
                if ("FIELD_AGENT".equals(taskProvider.getTaskProvider())) {
                    taskProvide = taskProvider;
                    break;
                }
            }
        }
        return taskProvide;
    }


}
