/*
 * Screen contract that the container removal presenter and its callbacks drive: loading state,
 * button enablement, stop details, the order line list and the outcome of a removal.
 */
package app.belnerel.removecontainer;

import java.util.List;

import belnerel.scan.containers.ContainerListItem;

public interface RemoveContainerView {
	void goBack();

	void hideLoading();

	void onOrderLineRemoved(String orderLineId);

	void onRemoveFinished();

	void setButtonsEnabled(boolean isEnabled);

	void showLoading();

	void showOrderLines(List<ContainerListItem> orderLineList);

	void showStopDetails(String dropNumber, String address);

	void showTitle(int contNumber);
}
