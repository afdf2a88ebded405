/*
 * Four no-argument hooks for a request's start, success, failure and completion.
 */
package app.config.settings;

public interface RequestCallback {
    void onStart();
    void onSuccess();
    void onFailure();
    void onComplete();
}
