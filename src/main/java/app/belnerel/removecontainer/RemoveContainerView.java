package app.belnerel.removecontainer;

import java.util.List;

import belnerel.scan.containers.ContainerListItem;

public interface RemoveContainerView {
	void goBack();

	void hideLoading();

	/**
	 * Receives the order line id forwarded by RemoveContainerRef.
	 */
	void onOrderLineRemoved(String str);

	void onRemoveFinished();

	void setButtonsEnabled(boolean isEnabled);

	void showLoading();

	void showOrderLines(List<ContainerListItem> list);

	void showStopDetails(String str, String str2);

	void showTitle(int i);
}
