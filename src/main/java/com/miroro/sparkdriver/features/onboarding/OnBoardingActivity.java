/*
 * Hosts the onboarding card carousel. onCreate builds an OnBoardingPresenter, wires a
 * SparkViewPager to a lazily built FragmentTabAdapter and a tab strip, and hands the presenter the
 * card list from the CARD_DETAILS extra plus the next and ok labels. It then attaches itself to
 * the presenter, adds one OnBoardingFragment per card through showCards, and asks for card 0. From
 * then on the presenter drives the screen through the OnBoardingView callbacks: title, image,
 * button label, scrolling and completion. Page changes and button taps go to
 * OnBoardingPageListener and NextCardAction, which both receive this activity.
 */
package com.miroro.sparkdriver.features.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.featureflag.CardDetails;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.ui.view.SparkViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import app.di2.AppComponent;
import app.ui.bottomsheet.FragmentTabAdapter;
import app.onboarding.NextCardAction;
import app.core.driver.features.onboarding.OnBoardingCardArgs;
import app.onboarding.OnBoardingFragment;
import app.onboarding.OnBoardingPageListener;
import app.onboarding.OnBoardingView;
import app.onboarding.OnboardingRepositoryHolder;
import app.delivery.util.FragmentExtensionsKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.AppUtilsKt;

public final class OnBoardingActivity extends AppCompatActivity implements OnBoardingView {
    /**
     * Map of view lookups by id, filled lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Assigned at the start of onCreate. Every later read throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public OnBoardingPresenter presenter;
    /**
     * Holds the FragmentTabAdapter, built on the first getValue call rather than while the
     * activity is constructed.
     */
    public final Lazy pagerAdapterLazy;

    public OnBoardingActivity() {
        // Creates the pager adapter on first access, when the fragment manager is available.
        final class PagerAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                FragmentManager supportFragmentManager = OnBoardingActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                return new FragmentTabAdapter(supportFragmentManager);
            }

            PagerAdapterFactory() {
                super(0);
            }
        }
        // The adapter is first requested in onCreate, so it is built once the activity can supply
        // its support fragment manager, and every later getPagerAdapter call reuses that same
        // instance.
        pagerAdapterLazy = kotlin.LazyKt.lazy(new PagerAdapterFactory());
    }

    public final FragmentTabAdapter getPagerAdapter() {
        return (FragmentTabAdapter) this.pagerAdapterLazy.getValue();
    }

    /**
     * Searches for a view once per id and returns the cached View afterwards. A null result is
     * cached but not counted as a hit, so that id is searched again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public void onCreate(Bundle bundle) {
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) application.appComponent;
        // The presenter is created before super.onCreate, using the feature flag manager and
        // onboarding preferences from the application's component. SparkDriverApplication.instance
        // must already be set, or the null check above throws.
        this.presenter = new OnBoardingPresenter(new OnboardingRepositoryHolder(appComponent.getFeatureFlagManager(), appComponent.onboardingPreferencesProvider.get()));
        super.onCreate(bundle);
        setContentView(R.layout.activity_on_boarding);
        SparkViewPager sparkViewPager = (SparkViewPager) _$_findCachedViewById(R.id.onBoardingViewpager);
        Intrinsics.checkNotNullExpressionValue(sparkViewPager, "onBoardingViewpager");
        // The adapter is set before setupWithViewPager so the tab strip can read the pager's
        // adapter when it builds its tabs.
        sparkViewPager.setAdapter(getPagerAdapter());
        ((TabLayout) _$_findCachedViewById(R.id.onBoardingTabs)).setupWithViewPager((SparkViewPager) _$_findCachedViewById(R.id.onBoardingViewpager));
        SparkViewPager sparkViewPager2 = (SparkViewPager) _$_findCachedViewById(R.id.onBoardingViewpager);
        Intrinsics.checkNotNullExpressionValue(sparkViewPager2, "onBoardingViewpager");
        // Sets a gap of 60 between neighbouring pages.
        sparkViewPager2.setPageMargin(60);
        ((SparkViewPager) _$_findCachedViewById(R.id.onBoardingViewpager)).addOnPageChangeListener(new OnBoardingPageListener(this));
        MaterialButton materialButton = (MaterialButton) _$_findCachedViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(materialButton, "okButton");
        // Taps on the button are debounced before they reach NextCardAction, which receives this
        // activity.
        AppUtilsKt.setClickListenerWithDebounce(materialButton, new NextCardAction(this));
        Intent intent = getIntent();
        // The extra is first checked with getSerializableExtra. Only when it is an ArrayList is it
        // read again as a parcelable list and stored in the presenter, together with the localized
        // next and ok labels.
        if (getIntent().getSerializableExtra("CARD_DETAILS") instanceof ArrayList) {
            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("CARD_DETAILS");
            if (parcelableArrayListExtra != null) {
                OnBoardingPresenter onBoardingPresenter = this.presenter;
                if (onBoardingPresenter != null) {
                    String string = getString(R.string.next_label);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.next_label)");
                    String string2 = getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ok)");
                    Intrinsics.checkNotNullParameter(parcelableArrayListExtra, "cardDetailsList");
                    Intrinsics.checkNotNullParameter(string, "nextLabel");
                    Intrinsics.checkNotNullParameter(string2, "okLabel");
                    onBoardingPresenter.cardDetails = parcelableArrayListExtra;
                    onBoardingPresenter.nextLabel = string;
                    onBoardingPresenter.okLabel = string2;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
        } else {
            // Without a list extra, only a log entry is written. cardDetails stays null, so the
            // check after attachView throws.
            app.ui.helpers.Helpers.logIntent("Pass all the necessary arguments to ", intent, AppUtilsKt.getTagName(intent));
        }
        OnBoardingPresenter onBoardingPresenter2 = this.presenter;
        if (onBoardingPresenter2 != null) {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            Intrinsics.checkNotNullParameter(this, "view");
            Intrinsics.checkNotNullParameter(lifecycle, "viewLifecycle");
            // Attaches this activity as the presenter's view, tied to the activity's lifecycle.
            onBoardingPresenter2.attachView(this, lifecycle);
            ArrayList<CardDetails> cardDetails = onBoardingPresenter2.cardDetails;
            if (cardDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardDetailsList");
                throw null;
            }
            // Fragments for all cards are added before showCard(0), so the first page and its
            // title, image and button label appear together. With an empty list no page is added
            // and showCard does nothing.
            showCards(cardDetails);
            onBoardingPresenter2.showCard(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Empty override, so pressing back does not close the onboarding screen.
     */
    public void onBackPressed() {
    }

    @Override
    public void showCards(ArrayList<CardDetails> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "list");
        for (CardDetails next : arrayList) {
            FragmentTabAdapter adapter = getPagerAdapter();
            String title = next.getTitle();
            String description = next.getDescription();
            String imageUrl = next.getImageURL();
            // A null description throws here; title and image URL are passed on without a check.
            Intrinsics.checkNotNullParameter(description, "cardBody");
            OnBoardingFragment fragment = new OnBoardingFragment();
            FragmentExtensionsKt.withArgs(fragment, new OnBoardingCardArgs(title, description, imageUrl));
            adapter.fragments.add(fragment);
        }
        getPagerAdapter().notifyDataSetChanged();
    }

    @Override
    public void showOnboardingComplete() {
        finish();
    }

    @Override
    public void scrollToNext() {
        SparkViewPager sparkViewPager = (SparkViewPager) _$_findCachedViewById(R.id.onBoardingViewpager);
        SparkViewPager sparkViewPager2 = (SparkViewPager) _$_findCachedViewById(R.id.onBoardingViewpager);
        Intrinsics.checkNotNullExpressionValue(sparkViewPager2, "onBoardingViewpager");
        // Moves one page forward from the pager's current item, with a smooth scroll.
        sparkViewPager.setCurrentItem(sparkViewPager2.getCurrentItem() + 1, true);
    }

    @Override
    public void showImage(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.titleImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "titleImageView");
        // Loads the image from the URL into the title image view, then makes that view visible.
        AppUtilsKt.loadUrl(imageView, url);
        ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.titleImageView);
        Intrinsics.checkNotNullExpressionValue(imageView2, "titleImageView");
        AppUtilsKt.setVisible(imageView2);
    }

    @Override
    public void showButtonLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        MaterialButton materialButton = (MaterialButton) _$_findCachedViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(materialButton, "okButton");
        materialButton.setText(label);
    }

    @Override
    public void showTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        TextView textView = (TextView) _$_findCachedViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(textView, "titleText");
        textView.setText(title);
    }
}
