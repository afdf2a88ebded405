/*
 * Calls made into the pickup spot screen; PickupSpotFragment implements all four.
 */
package q.a.a.a.c.pickupspot;

public interface PickupSpotView {
    void hideLoading();

    void showInstructions(String instruction);

    void showLoading();

    void showPickupImage(String pickupLocationImageUrl);
}
