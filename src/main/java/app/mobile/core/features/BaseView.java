package app.mobile.core.features;

/**
 * A screen that shows a loading state while its presenter works.
 */
public interface BaseView {
    void toggle(boolean isLoading);
}
