package app.availability.deliveryarea;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.data.model.availability.WalmartStore;

/**
 * Screen contract for updating the delivery area; DeliveryAreaRefreshAction calls
 * openZoneChange with the presenter's area name.
 */
public interface DeliveryAreaView extends BooleanCallback {
    void enableSave();

    void setZoneChangeVisible(boolean visible);

    void finishWithAreaName(String cityName);

    void showSaveError();

    void showDeliveryRadius(String areaName, int storesAmount);

    void showLoadError();

    void loadMap();

    void showStore(WalmartStore walmartStore);

    void showBanner(String bannerText);

    void showZoneChanged(String cityName);

    void openZoneChange(String areaName);
}
