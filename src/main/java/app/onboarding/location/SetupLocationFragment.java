/*
 * Onboarding step where the driver sets a delivery location. onViewCreated binds
 * OpenDeliveryAreaAction to the select button, and that action opens the delivery-area screen
 * under request code 1. On RESULT_OK, onActivityResult replaces the button with a done state. It
 * then posts LocationDoneRunnable on the root card, which calls the host's onReferralSuccess 1500
 * ms later. onAttach stores the host as both activity and listener. View lookups share one id
 * cache, which onDestroyView clears.
 */
package app.onboarding.location;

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

public final class SetupLocationFragment extends Fragment {
    public static final SetupLocationFragment Companion = null;
    /**
     * Log tag for the result handler. OpenDeliveryAreaAction also reads it.
     */
    public static final String TAG = SetupLocationFragment.class.getSimpleName();
    /**
     * Id-to-view map, created on first lookup and cleared when the view is destroyed.
     */
    public HashMap _$_findViewCache;
    public HomeSetupActivity activity;
    public ReferralListener listener;

    /**
     * Returns the cached view for id i, or searches getView() and caches what it finds. It returns
     * null without caching when no view hierarchy exists.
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
            // A null result is cached, but the get treats it as a miss, so later calls search
            // again.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only code 1, the one OpenDeliveryAreaAction uses, is handled. All other codes fall back
        // to the default handling.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            AppUtilsKt.logInfo(TAG, "REQUEST_CODE_NEW_DELIVERY_AREA");
            // Other results leave the button unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // Swaps the button for the done button, image and text. It then posts
                // LocationDoneRunnable on the root card, so the host hears of success 1500 ms
                // later. Each null check throws if the layout lacks that id.
                Button button = (Button) _$_findCachedViewById(R.id.selectLocationButton);
                Intrinsics.checkNotNullExpressionValue(button, "selectLocationButton");
                AppUtilsKt.setGone(button);
                View buttonDone = _$_findCachedViewById(R.id.selectLocationButtonDone);
                Intrinsics.checkNotNullExpressionValue(buttonDone, "selectLocationButtonDone");
                AppUtilsKt.setVisible(buttonDone);
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.selectLocationButtonDoneImage);
                Intrinsics.checkNotNullExpressionValue(imageView, "selectLocationButtonDoneImage");
                AppUtilsKt.setVisible(imageView);
                TextView textView = (TextView) _$_findCachedViewById(R.id.selectLocationButtonDoneText);
                Intrinsics.checkNotNullExpressionValue(textView, "selectLocationButtonDoneText");
                AppUtilsKt.setVisible(textView);
                ((CardView) _$_findCachedViewById(R.id.rootLayout)).postDelayed(new LocationDoneRunnable(this), 1500);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a HomeSetupActivity host fills both fields. Otherwise the click action and done
        // runnable throw when they read them.
        if (context instanceof HomeSetupActivity) {
            this.listener = (ReferralListener) context;
            this.activity = (HomeSetupActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_setup_location, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the views of the destroyed hierarchy so the next view is looked up
        // afresh.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Button button = (Button) _$_findCachedViewById(R.id.selectLocationButton);
        // Each click runs OpenDeliveryAreaAction, which reads activity at click time.
        AppUtilsKt.setClickListenerWithDebounce(button, new OpenDeliveryAreaAction(this));
    }
}
