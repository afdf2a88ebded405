/*
 * View contract for toggling the offer and showing a loading state.
 */
package app.obbefen;

public interface OfferView {
    void setOfferEnabled2(boolean enabled);

    void showLoading();
}
