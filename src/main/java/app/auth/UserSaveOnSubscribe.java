/*
 * Deferred user save for Single.create: on each subscription it stores the user through the
 * repository's saveUser and then emits that same user. If saveUser throws, onSuccess is never
 * reached and Single.create reports the exception as the error.
 */
package app.auth;

import com.miroro.sparkdriver.data.model.User;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class UserSaveOnSubscribe<T> implements SingleOnSubscribe<User> {
    public final AuthenticationRepository authRepository;
    public final User user;

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter<User> singleEmitter) {
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        this.authRepository.saveUser(this.user);
        singleEmitter.onSuccess(this.user);
    }

    public UserSaveOnSubscribe(AuthenticationRepository authenticationRepository, User user2) {
        this.authRepository = authenticationRepository;
        this.user = user2;
    }
}
