/*
 * Handles each provider selection, a pair of TaskProvider and row position from the presenter's
 * subject. It uses the provider's status to choose between the opt-out sheets and the opt-in
 * screen, skipping any view call while the presenter has no view. The full pair is passed on in
 * both cases.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.data.model.partners.TaskProvider;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.features.partners.PartnersPresenter;

public final class TaskProviderPairHandler<T> implements io.reactivex.functions.Consumer {
    public final PartnersPresenter partnersPresenter;

    public TaskProviderPairHandler(PartnersPresenter presenter) {
        partnersPresenter = presenter;
    }

    @Override
    public void accept(Object o) {
        final kotlin.Pair keyValuePair = (kotlin.Pair) o;
        final AssociationType status = ((TaskProvider) keyValuePair.getFirst()).getStatus();
        // A null status is handled like the default branch and opens the opt-in screen.
        if (status == null) {
            final PartnersView partnersView = this.partnersPresenter.view;
            if (partnersView != null) {
                partnersView.startOptInActivity(keyValuePair);
            }
            return;
        }
        // The first association state leads to the opt-out flow, any other to the opt-in screen
        switch (status.ordinal()) {
            default: {
                final PartnersView partnersView2 = this.partnersPresenter.view;
                if (partnersView2 != null) {
                    partnersView2.startOptInActivity(keyValuePair);
                }
                break;
            }
            case 0: {
                final PartnersView partnersView3 = this.partnersPresenter.view;
                if (partnersView3 != null) {
                    // The whole pair is passed so the fragment can record the row position for the
                    // later state update.
                    partnersView3.showOngoingTaskDialog(keyValuePair);
                }
                break;
            }
        }
    }
}
