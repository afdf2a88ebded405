/*
 * Click listener for the toolbar up arrow that closes its BaseActivity through
 * finishWithTransition, so up and back share the push-right exit animation.
 */
package app.location2;

import android.view.View;

public final class NavigateBackListener implements View.OnClickListener {

    public final BaseActivity baseActivity;

    public NavigateBackListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        baseActivity.finishWithTransition();
    }
}
