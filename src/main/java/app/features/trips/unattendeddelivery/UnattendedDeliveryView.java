package app.features.trips.unattendeddelivery;

import app.camera.TakePictureView;

/**
 * Picture-taking view that is also told whether the delivery is confirmed.
 */
public interface UnattendedDeliveryView extends TakePictureView {
    void onDeliveryConfirmed();

    void showConfirmError();
}
