/*
 * View contract for onboarding that combines the ProgressView and DriverLocationListener contracts
 * without adding members.
 */
package app.taas.onboarding;

import app.home.ProgressView;
import app.location2.DriverLocationListener;

public interface TaasOnboardingView extends ProgressView, DriverLocationListener {
}
