/*
 * Base holder that collects subscriptions alongside a value. It creates its CompositeDisposable on
 * the first add and discards both the composite and the value on dispose.
 */
package app.util2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class DisposableHolder<T> {
    public CompositeDisposable mDisposables;
    public T value;

    public void addDisposable(Disposable disposable) {
        if (this.mDisposables == null) {
            this.mDisposables = new CompositeDisposable();
        }
        this.mDisposables.add(disposable);
    }

    /**
     * value is cleared only if some disposable was added before. After dispose, the next add
     * starts a fresh composite; a disposed one would dispose each new addition at once.
     */
    public void dispose() {
        CompositeDisposable disposables = this.mDisposables;
        if (disposables != null) {
            disposables.dispose();
            this.mDisposables = null;
            this.value = null;
        }
    }
}
