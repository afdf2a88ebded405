/*
 * Shows one onboarding card whose title, HTML body and optional image come from the fragment's
 * argument Bundle. Each value is read once through a lazy ArgumentReader delegate. Views are found
 * through a per-fragment id cache that onDestroyView clears, so a new view never reuses stale
 * references. A blank title hides the title view, and a missing image URL hides the image.
 */
package app.onboarding;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.location2.BaseFragment;
import com.miroro.sparkdriver.R;
import java.util.HashMap;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingFragment extends BaseFragment {
    /**
     * Maps a view id to the View found under getView(); the map is created on first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Each delegate reads its Bundle key on the first getValue and keeps that result afterwards.
     */
    public final Lazy description$delegate = kotlin.LazyKt.lazy(new ArgumentReader(0, this));
    public final Lazy imageUrl$delegate = kotlin.LazyKt.lazy(new ArgumentReader(1, this));
    public final Lazy title$delegate = kotlin.LazyKt.lazy(new ArgumentReader(2, this));

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A miss, including a stored null, searches the root view again and caches what it finds.
        // Before the view exists, the method returns null and caches nothing.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With no parent container, nothing is inflated and null is returned.
        if (viewGroup != null) {
            return app.util.AppUtilsKt.inflateView(viewGroup, R.layout.fragment_onboarding_card);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references into the destroyed view hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String title = (String) this.title$delegate.getValue();
        // ArgumentReader never yields null here, but a blank title, such as the empty string it
        // uses for a missing key, hides the title view.
        if (title == null || kotlin.text.StringsKt.isBlank(title)) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.titleText);
            Intrinsics.checkNotNullExpressionValue(textView, "titleText");
            app.util.AppUtilsKt.setGone(textView);
        } else {
            ((TextView) _$_findCachedViewById(R.id.titleText)).setText((String) this.title$delegate.getValue());
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.titleText);
            Intrinsics.checkNotNullExpressionValue(textView2, "titleText");
            app.util.AppUtilsKt.setVisible(textView2);
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.descriptionText);
        Intrinsics.checkNotNullExpressionValue(textView3, "descriptionText");
        // Html.fromHtml renders markup in the body; a missing body arrives as an empty string.
        textView3.setText(Html.fromHtml((String) this.description$delegate.getValue()));
        String imageUrl = (String) this.imageUrl$delegate.getValue();
        // The early return leaves the image visible only when a URL exists; without one, the image
        // view is hidden.
        if (imageUrl != null) {
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.cardImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "cardImageView");
            app.util.AppUtilsKt.loadPlaceholderImage(imageView, imageUrl);
            return;
        }
        ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.cardImageView);
        Intrinsics.checkNotNullExpressionValue(imageView2, "cardImageView");
        app.util.AppUtilsKt.setGone(imageView2);
    }
}
