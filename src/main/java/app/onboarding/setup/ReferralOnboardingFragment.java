/*
 * Referral step of the setup flow, with two debounced buttons. Enter-code opens
 * ReferralCodeEntryActivity through OpenReferralEntryAction, and a RESULT_OK for request 100 posts
 * ReferralResultRunnable. Skip posts SkipReferralRunnable, and both paths end in the listener's
 * onReferralSuccess. The listener and the host activity come from onAttach, and view lookups go
 * through a cache that is cleared when the view is destroyed.
 */
package app.onboarding.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.onboarding.setup.HomeSetupActivity;

import java.util.HashMap;

public final class ReferralOnboardingFragment extends Fragment {
  public ReferralListener listener;
  public HomeSetupActivity activity;
  public HashMap viewCache;

  @Override // androidx.fragment.app.Fragment
  public void onAttach(Context context) {
    super.onAttach(context);
    // Only a HomeSetupActivity host sets listener and activity, and any other host leaves them
    // null; the cast to ReferralListener requires that activity to implement it.
    if (context instanceof HomeSetupActivity) {
      this.listener = (ReferralListener) context;
      this.activity = (HomeSetupActivity) context;
    }
  }

  @Override // androidx.fragment.app.Fragment
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
      Bundle bundle) {
    // attachToRoot is false because the fragment manager adds the returned view itself.
    return layoutInflater.inflate(R.layout.fragment_referral_onboarding, viewGroup, false);
  }

  @Override // androidx.fragment.app.Fragment
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so that lookups against a newly created view never return views from the destroyed
    // one.
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    Button button = (Button) findViewByIdCached(R.id.enterCodeButton);
    app.util.AppUtilsKt.setClickListenerWithDebounce(button, new OpenReferralEntryAction(this));
    TextView textView = (TextView) findViewByIdCached(R.id.skipCodeButton);
    app.util.AppUtilsKt.setClickListenerWithDebounce(textView, new SkipCodeAction(this));
  }

  // Looks views up once and keeps them until the view is destroyed.
  public View findViewByIdCached(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    // A cached null counts as a miss, so an id absent from the layout is searched again on each
    // call; with no view yet, null is returned and nothing is cached.
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override // androidx.fragment.app.Fragment
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Only RESULT_OK for request 100 notifies the listener. A cancelled entry is ignored, and
    // other request codes go to the superclass.
    if (requestCode == 100) {
      // The zero-delay post runs the listener call later on the root view's message queue, after
      // onActivityResult has returned.
      if (resultCode == Activity.RESULT_OK) {
        ((CardView) findViewByIdCached(R.id.rootLayout)).postDelayed(new ReferralResultRunnable(this), 0);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, intent);
    }
  }
}
