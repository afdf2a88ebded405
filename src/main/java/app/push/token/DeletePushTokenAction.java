/*
 * Rx Action that asks the Firebase Messaging instance held in the push dependencies to delete the
 * device's current token.
 */
package app.push.token;

import io.reactivex.functions.Action;

public final class DeletePushTokenAction implements Action {
    public final PushNotificationDependencies repository;

    @Override
    public final void run() {
        repository.firebaseMessaging.deleteToken();
    }

    public DeletePushTokenAction(PushNotificationDependencies repository) {
        this.repository = repository;
    }
}
