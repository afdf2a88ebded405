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
import t1.Lazy;
import t1.m.c.Intrinsics;

/**
 * A single onboarding card page. Title, description and image URL come from the arguments bundle
 * and are read lazily on first use.
 */
public final class OnBoardingFragment extends BaseFragment {
    public HashMap _$_findViewCache;
    public final Lazy description$delegate = r1.b.e0.a.Y(new ArgumentReader(0, this));
    public final Lazy imageUrl$delegate = r1.b.e0.a.Y(new ArgumentReader(1, this));
    public final Lazy title$delegate = r1.b.e0.a.Y(new ArgumentReader(2, this));

    /**
     * Views that are found are cached by id. Before a view exists, or after it is destroyed, this
     * returns null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        // With no parent container no view is created, so onViewCreated is never reached.
        if (viewGroup != null) {
            return m1.c0.b.T0(viewGroup, R.layout.fragment_onboarding_card, false, 2);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after destroy stops views from the old layout being handed back after
        // recreation.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, bundle);
        String title = (String) this.title$delegate.getValue();
        // ArgumentReader never yields a null title, so the second test is what decides whether the
        // title is hidden.
        if (title == null || t1.r.j.p(title)) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.titleText);
            Intrinsics.d(textView, "titleText");
            m1.c0.b.I0(textView);
        } else {
            ((TextView) _$_findCachedViewById(R.id.titleText)).setText((String) this.title$delegate.getValue());
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.titleText);
            Intrinsics.d(textView2, "titleText");
            m1.c0.b.h2(textView2);
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.descriptionText);
        Intrinsics.d(textView3, "descriptionText");
        // The description is parsed as HTML. A missing body arrives as an empty string, not null.
        textView3.setText(Html.fromHtml((String) this.description$delegate.getValue()));
        String str = (String) this.imageUrl$delegate.getValue();
        // Only the image URL can be null. In that case the image view is hidden instead of loaded.
        if (str != null) {
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.cardImageView);
            Intrinsics.d(imageView, "cardImageView");
            m1.c0.b.s1(imageView, str);
            return;
        }
        ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.cardImageView);
        Intrinsics.d(imageView2, "cardImageView");
        m1.c0.b.I0(imageView2);
    }
}
