/*
 * Base presenter that holds one view and one CompositeDisposable. attach stores the view and
 * registers the presenter as a lifecycle observer, so ON_DESTROY disposes every added subscription
 * and clears both fields. After that, add and autoDispose have no composite to add to.
 */
package com.miroro.sparkdriver.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class LifecyclePresenter<View> implements LifecycleObserver {
    /**
     * Collects every subscription from add and autoDispose so that one dispose call in
     * onViewDestroyed ends them all.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public View view;


    public void add(Disposable d) {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.add(d);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onViewDestroyed() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.dispose();
        }
        // The composite is not recreated, so a destroyed presenter cannot track new subscriptions
        // even if attached again.
        this.disposables = null;
        this.view = null;
    }

    public void attach(View view, Lifecycle viewLifecycle) {
        this.view = view;
        viewLifecycle.addObserver(this);
    }

    /**
     * Final entry point that delegates to attach, which subclasses may override.
     */
    public final void attachView(View view, Lifecycle viewLifecycle) {
        attach(view, viewLifecycle);
    }

    public final void addDisposable(Disposable disposable) {
        add(disposable);
    }

    public final void autoDispose(Disposable disposable) {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            disposables.add(disposable);
        }
    }
}
