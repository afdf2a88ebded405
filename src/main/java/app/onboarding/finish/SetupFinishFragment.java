/*
 * Last onboarding step, with a single finish button. onAttach keeps a HomeSetupActivity host as
 * the ReferralListener. onViewCreated finds the button through an id-to-view cache and binds
 * FinishClickAction, which reports the step as skipped. onDestroyView empties the cache so a
 * recreated view gets fresh lookups.
 */
package app.onboarding.finish;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;

import java.util.HashMap;

import app.onboarding.setup.ReferralListener;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetupFinishFragment extends Fragment {
    public ReferralListener listener;
    /**
     * Id-to-view map, created lazily the first time onViewCreated looks up a view.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that is not a HomeSetupActivity leaves listener null, so a later finish click
        // throws.
        if (context instanceof HomeSetupActivity) {
            this.listener = (ReferralListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the container only supplies layout parameters.
        return layoutInflater.inflate(R.layout.fragment_setup_finish, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing forgets the views of the destroyed hierarchy. Keeping them would bind a new
        // view's click to a detached button.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Look up the finish button through the view cache
        int finishButton = R.id.finishButton;
        // The button lookup is written inline: a cache hit comes first, then findViewById under
        // getView(), and the result is cached.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View cachedView = (View) this._$_findViewCache.get(Integer.valueOf(finishButton));
        if (cachedView == null) {
            View rootView = getView();
            // With no root view the button stays null, and the check below throws instead of
            // binding the click.
            if (rootView == null) {
                cachedView = null;
            } else {
                cachedView = rootView.findViewById(finishButton);
                this._$_findViewCache.put(Integer.valueOf(finishButton), cachedView);
            }
        }
        Button button = (Button) cachedView;
        Intrinsics.checkNotNullExpressionValue(button, "finishButton");
        // Each click calls FinishClickAction, which reads listener at click time, not at bind
        // time.
        AppUtilsKt.setClickListenerWithDebounce(button, new FinishClickAction(this));
    }
}
