/*
 * Wraps Firebase's asynchronous token lookup in a Single: the success and failure listeners
 * forward to the same emitter, so the Single ends with the token or with the task's exception.
 */
package app.push.token;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class PushTokenFetcher implements SingleOnSubscribe<String> {
    public final PushNotificationDependencies dependencies;

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        dependencies.firebaseMessaging
                .getToken()
                .addOnSuccessListener(new SuccessListenerAdapter(new PushTokenSuccessHandler(emitter)))
                .addOnFailureListener(new FailureListenerAdapter(new PushTokenErrorHandler(emitter)));
    }

    public PushTokenFetcher(PushNotificationDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
