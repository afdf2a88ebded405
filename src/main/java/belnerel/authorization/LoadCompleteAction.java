/*
 * Success handler for the arrive-at-dock-door update; it forwards completion to the view's
 * onArrivalComplete.
 */
package belnerel.authorization;

public final class LoadCompleteAction implements io.reactivex.functions.Action {
    public final AuthorizationPresenter presenter;

    public LoadCompleteAction(AuthorizationPresenter authorizationPresenter) {
        this.presenter = authorizationPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.onArrivalComplete();
    }
}
