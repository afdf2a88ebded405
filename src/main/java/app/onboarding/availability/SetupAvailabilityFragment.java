/*
 * Onboarding step where the driver chooses availability. onViewCreated binds
 * SelectAvailabilityLauncher to the select button, and that launcher opens the delivery-area
 * screen under request code 2. When the screen returns RESULT_OK, onActivityResult swaps the
 * button for a done state. It then posts AvailabilityDoneRunnable on the root card, which calls
 * the host's ReferralListener 1500 ms later. onAttach stores the host in both activity and
 * listener. View lookups share one id-to-view cache, which onDestroyView empties.
 */
package app.onboarding.availability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;

import java.util.HashMap;

import app.onboarding.setup.ReferralListener;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SetupAvailabilityFragment extends Fragment {
    public static final SetupAvailabilityFragment Companion = null;
    /**
     * Log tag written when the availability result arrives.
     */
    public static final String TAG = SetupAvailabilityFragment.class.getSimpleName();
    /**
     * Maps view ids to views. It is created on first lookup and cleared with the view hierarchy.
     */
    public HashMap _$_findViewCache;
    public HomeSetupActivity activity;
    public ReferralListener listener;

    /**
     * Returns the cached view for id i. Otherwise it finds the view under getView() and caches it.
     * It returns null and caches nothing when there is no view hierarchy, so a later call retries.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            // A null from findViewById is stored too, but the get above treats it as a miss, so
            // the search repeats next time.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 2, the one SelectAvailabilityLauncher uses, is handled here. Any other
        // code goes to the default handling.
        if (requestCode != 2) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            AppUtilsKt.logInfo(TAG, "REQUEST_CODE_SETUP_AVAILABILITY");
            // A cancelled result leaves the button as it was.
            if (resultCode == Activity.RESULT_OK) {
                // Hides the select button and shows the done button, image and text. Each null
                // check throws if the inflated layout lacks that id.
                Button button = (Button) _$_findCachedViewById(R.id.selectAvailabilityButton);
                Intrinsics.checkNotNullExpressionValue(button, "selectAvailabilityButton");
                AppUtilsKt.setGone(button);
                View buttonDone = _$_findCachedViewById(R.id.selectAvailabilityButtonDone);
                Intrinsics.checkNotNullExpressionValue(buttonDone, "selectAvailabilityButtonDone");
                AppUtilsKt.setVisible(buttonDone);
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.selectAvailabilityDoneImage);
                Intrinsics.checkNotNullExpressionValue(imageView, "selectAvailabilityDoneImage");
                AppUtilsKt.setVisible(imageView);
                TextView textView = (TextView) _$_findCachedViewById(R.id.selectAvailabilityButtonDoneText);
                Intrinsics.checkNotNullExpressionValue(textView, "selectAvailabilityButtonDoneText");
                AppUtilsKt.setVisible(textView);
                CardView cardView = (CardView) _$_findCachedViewById(R.id.rootLayout);
                // The runnable reads listener only when it fires, 1500 ms from now, so the done
                // state is visible before the host moves on.
                AvailabilityDoneRunnable availabilityDoneRunnable = new AvailabilityDoneRunnable(this);
                cardView.postDelayed(availabilityDoneRunnable, 1500);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a HomeSetupActivity host fills both fields. Any other context leaves them null, and
        // the launcher and done runnable then throw.
        if (context instanceof HomeSetupActivity) {
            this.listener = (ReferralListener) context;
            this.activity = (HomeSetupActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the view.
        return layoutInflater.inflate(R.layout.fragment_setup_availability, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map drops views of the destroyed hierarchy while keeping the map for the
        // next view.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Button button = (Button) _$_findCachedViewById(R.id.selectAvailabilityButton);
        Intrinsics.checkNotNullExpressionValue(button, "selectAvailabilityButton");
        // The button must exist in fragment_setup_availability, or the null check throws before
        // the click is bound.
        AppUtilsKt.setClickListenerWithDebounce(button, new SelectAvailabilityLauncher(this));
    }
}
