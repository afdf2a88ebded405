/*
 * Maps a driver to the orchestrator call that marks its onboarding as completed, using the
 * driver's user id and the lowercase name of AppOnBoardingStatus.COMPLETED.
 */
package app.onboarding.setup;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.OnBoardingRequest;
import com.miroro.sparkdriver.data.model.version.AppOnBoardingStatus;

public final class OnboardingStatusMapper<T, R> implements io.reactivex.functions.Function {
  public final HomeSetupDependencies dependencies;

  public OnboardingStatusMapper(HomeSetupDependencies homeSetupDependencies) {
    this.dependencies = homeSetupDependencies;
  }

  @Override
  public Object apply(Object obj) {
    Driver driver = (Driver) obj;
    HomeSetupRepository homeSetupRepository = this.dependencies.homeSetupRepository;
    String driverUserId = driver.getDriverUserId();
    AppOnBoardingStatus status = AppOnBoardingStatus.COMPLETED;
    // OnboardingStatusUpdateAction puts the same lowercase name into its success event, so the
    // request and the analytics value only match while both read COMPLETED.
    return homeSetupRepository.orchestratorApi.updateDriver(
        driverUserId, new OnBoardingRequest(null, status.getLowercaseName(), 1));
  }
}
