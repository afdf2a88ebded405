package app.trip.actions;

/**
 * Screen side of returns: toggle the returns option, show an error, or show an item count with an
 * action and a title.
 */
public interface ReturnsView {
    void setReturnsEnabled(boolean enable);

    void showReturnsError(String error);

    void showReturnsItem(String action, int itemCount, String title);
}
