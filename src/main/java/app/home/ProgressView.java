/*
 * Two-method contract for showing and hiding a progress indicator, extended by both trips view
 * interfaces.
 */
package app.home;

public interface ProgressView {

    void hideProgress();

    void showProgress();
}
