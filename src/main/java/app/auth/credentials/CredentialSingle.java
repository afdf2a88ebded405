/*
 * Adapts the credentials request into an RxJava Single that succeeds only with the stored
 * credential of the signed-in user. subscribe starts one request through the repository. The
 * completion listener then either emits that credential or reports an error, so each subscription
 * gets exactly one terminal signal.
 */
package app.auth.credentials;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.miroro.sparkdriver.data.model.User;

import app.service.error.WrappedException;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wrapper over Google Android Credentials functionality.
 */
public final class CredentialSingle<T> implements SingleOnSubscribe<Credential> {

    public final CredentialRepository repository;

    public CredentialSingle(CredentialRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(final SingleEmitter<Credential> emitter) {
        this.repository.requestCredentials(new OnCompleteListener<CredentialRequestResponse>() {
            @Override
            public final void onComplete(Task<CredentialRequestResponse> it) {
                Credential credential;

                // A successful task can still end in an error: a null result or null credential
                // leaves isSameUser false and leads to the not-found error.
                if (it.isSuccessful()) {

                    CredentialRequestResponse result = it.getResult();
                    if (result != null) {
                        credential = result.getCredential();
                    } else {
                        credential = null;
                    }

                    //compare the credential with the user's ID
                    String username;
                    boolean isSameUser = false;
                    if (credential != null) {
                        User user = repository.authentication.getUser();
                        if (user != null) {
                            username = user.getUsername();
                        } else {
                            username = null;
                        }
                        // The comparison is null-safe. With no signed-in user the username is
                        // null, so no credential id matches; a signed-in user A against a
                        // credential whose id is B also ends in not found.
                        isSameUser = Intrinsics.areEqual(username, credential.getId());
                    }

                    if (isSameUser) {
                        emitter.onSuccess(credential);
                    } else {
                        emitter.onError(new WrappedException(new Exception("Credential not found")));
                    }

                } else if (!it.isSuccessful()) {
                    // A failed task forwards its own exception, wrapped the same way as the
                    // not-found case.
                    emitter.onError(new WrappedException(it.getException()));
                }
            }
        });
    }

}
