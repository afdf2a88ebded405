/*
 * Shows the driver's metrics screen: three zone explanations built as styled, bulleted text, a
 * metric title, value and subtitle, and a list of metric items fed into a FlexibleAdapter.
 * onAttach must run first, because it builds the presenter from the application's component.
 * onViewCreated then fills the fixed text, wires the click and refresh listeners, attaches the
 * presenter with this fragment as its view, and calls loadMetrics. The MetricsView methods update
 * the screen, and every view they touch is reached through findCachedView. That view cache is
 * shared by all lookups and is cleared when the view goes away, so views from an old hierarchy are
 * not returned.
 */
package app.driver.performance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.myMetrics.MyMetricsPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;
import app.location2.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.SessionCloseAction;

public final class MyMetricsFragment
   extends
     BaseFragment
   implements
     MetricsView {
  /**
   * Created once with an empty list and kept for the fragment's whole life, across view
   * recreations. onViewCreated sets it on each new recycler view, and showMetrics replaces its
   * items.
   */
  public final eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(new ArrayList<>(), null);
  /**
   * Maps view ids to views found under the current root view. findCachedView creates it lazily,
   * and it is emptied in onDestroyView and onViewDestroyed.
   */
  public HashMap viewCache;
  /**
   * Set in onAttach. Every read checks for null and throws an uninitialized-property exception, so
   * onViewCreated and openFaq only work after onAttach.
   */
  public MyMetricsPresenter presenter;

  // Opens the metrics FAQ page through the presenter
  public static final void openFaq(MyMetricsFragment fragment) {
    MyMetricsPresenter metricsPresenter = fragment.presenter;
    if (metricsPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }

    // The page title and URL both come from string resources and go straight to the presenter's
    // link manager.
    String title = fragment.getString(R.string.menu_faq_title);
    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.menu_faq_title)");
    String url = fragment.getString(R.string.my_metrics_url);
    Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.my_metrics_url)");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(url, "url");
    metricsPresenter.sparkLinkManager.openUrl(title, url);
  }

  // Indents the text and prefixes it with a bullet
  public final SpannableString createBulletText(CharSequence text) {
    // Both spans below are leading-margin spans, so their margins add up on every line: 80 px from
    // the standard span plus the bullet span's own width.
    SpannableString bulletText = new SpannableString(text);
    bulletText.setSpan(new LeadingMarginSpan.Standard(80), 0, text.length(), 0);
    // The BulletSpan constructor that takes a color and a radius exists only from API 28. Older
    // devices use the gap-only constructor, which draws with the default radius and the text
    // color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // The bullet radius is 8 px and the gap is 30 px.
      bulletText.setSpan(new BulletSpan(30, Color.BLACK, 8), 0, text.length(), 0);
    } else {
      bulletText.setSpan(new BulletSpan(30), 0, text.length(), 0);
    }

    return bulletText;
  }

  /**
   * Builds the text for one zone. It starts with the zone's description, with the opening
   * characters in bold, and adds four bulleted texts for OTA, acceptance rate, drop rate and
   * customer rating. Only "green", "orange" and "red" are handled. Any other zone maps every
   * lookup to -1, which is not a resource id, so getString throws.
   */
  public final CharSequence buildZoneDescription(String zone) {
    String metricsDescription = this.getString(this.getMetricsDescByZone(zone));
    Intrinsics.checkNotNullExpressionValue(metricsDescription, "getString(getMetricsDescByZone(zone))");
    // The zone name and the character after it are shown in bold
    int boldTextLength = zone.length() + 1;
    SpannableString metricsText = new SpannableString(metricsDescription);
    // Style 1 is Typeface.BOLD.
    metricsText.setSpan(new StyleSpan(1), 0, boldTextLength, 0);
    CharSequence otaText = this.getText(this.getOtaText(zone));
    Intrinsics.checkNotNullExpressionValue(otaText, "getText(getOtaText(zone))");
    SpannableString otaBullet = this.createBulletText(otaText);
    CharSequence acceptanceText = this.getText(this.getAcceptanceText(zone));
    Intrinsics.checkNotNullExpressionValue(acceptanceText, "getText(getAcceptanceText(zone))");
    SpannableString acceptanceBullet = this.createBulletText(acceptanceText);
    CharSequence dropRateText = this.getText(this.getDropRateText(zone));
    Intrinsics.checkNotNullExpressionValue(dropRateText, "getText(getDropRateText(zone))");
    SpannableString dropRateBullet = this.createBulletText(dropRateText);
    CharSequence customerRatingText = this.getText(this.getCustomerRatingText(zone));
    Intrinsics.checkNotNullExpressionValue(customerRatingText, "getText(getCustomerRatingText(zone))");
    // TextUtils.concat keeps the spans of every part and adds no separators. Any line breaks
    // between the bullets must therefore come from the string resources themselves.
    CharSequence description = TextUtils.concat(metricsText, otaBullet, acceptanceBullet, dropRateBullet, this.createBulletText(customerRatingText));
    Intrinsics.checkNotNullExpressionValue(description, "TextUtils.concat(metrics\u2026      customerRatingText)");
    return description;
  }

  /**
   * The four lookups that follow use the same green/orange/red pattern. Each returns -1 for any
   * other name.
   */
  private int getMetricsDescByZone(String zone) {
    // Switching on a String throws NullPointerException when zone is null.
    switch (zone) {
      case "green":
        return R.string.my_metrics_green;
      case "orange":
        return R.string.my_metrics_orange;
      case "red":
        return R.string.my_metrics_red;
      default:
        return -1;
    }
  }

  /**
   * Resource for the OTA bullet of a zone.
   */
  private int getOtaText(String zone) {
    switch (zone) {
      case "green":
        return R.string.green_OTA;
      case "orange":
        return R.string.orange_OTA;
      case "red":
        return R.string.red_OTA;
      default:
        return -1;
    }
  }

  /**
   * Resource for the acceptance rate bullet of a zone.
   */
  private int getAcceptanceText(String zone) {
    switch (zone) {
      case "green":
        return R.string.green_acceptance_rate;
      case "orange":
        return R.string.orange_acceptance_rate;
      case "red":
        return R.string.red_acceptance_rate;
      default:
        return -1;
    }
  }

  /**
   * Resource for the drop rate bullet of a zone.
   */
  private int getDropRateText(String zone) {
    switch (zone) {
      case "green":
        return R.string.green_drop_rate;
      case "orange":
        return R.string.orange_drop_rate;
      case "red":
        return R.string.red_drop_rate;
      default:
        return -1;
    }
  }

  /**
   * Resource for the customer rating bullet of a zone.
   */
  private int getCustomerRatingText(String zone) {
    switch (zone) {
      case "green":
        return R.string.green_customer_rating;
      case "orange":
        return R.string.orange_customer_rating;
      case "red":
        return R.string.red_customer_rating;
      default:
        return -1;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The key areas text gets the same 80 px indent as the bullets, but no bullet.
    TextView textView = (TextView)this.findCachedView(R.id.tvKeyAreaList);
    Intrinsics.checkNotNullExpressionValue(textView, "tvKeyAreaList");
    CharSequence keyAreas = this.getText(R.string.metrics_program_key_areas);
    Intrinsics.checkNotNullExpressionValue(keyAreas, "getText(R.string.metrics_program_key_areas)");
    SpannableString keyAreasText = new SpannableString(keyAreas);
    keyAreasText.setSpan(new LeadingMarginSpan.Standard(80), 0, keyAreas.length(), 0);
    textView.setText(keyAreasText);
    // The three zone texts are rebuilt every time a new view is created.
    textView = (TextView)this.findCachedView(R.id.tvWhyDetailsLineGreen);
    Intrinsics.checkNotNullExpressionValue(textView, "tvWhyDetailsLineGreen");
    textView.setText(this.buildZoneDescription("green"));
    textView = (TextView)this.findCachedView(R.id.tvWhyDetailsLineOrange);
    Intrinsics.checkNotNullExpressionValue(textView, "tvWhyDetailsLineOrange");
    textView.setText(this.buildZoneDescription("orange"));
    textView = (TextView)this.findCachedView(R.id.tvWhyDetailsLineRed);
    Intrinsics.checkNotNullExpressionValue(textView, "tvWhyDetailsLineRed");
    textView.setText(this.buildZoneDescription("red"));
    ConstraintLayout moreInfoLayout = (ConstraintLayout)this.findCachedView(R.id.lytMoreInfo);
    Intrinsics.checkNotNullExpressionValue(moreInfoLayout, "lytMoreInfo");
    // The more-info layout and the text view inside it each get their own debounced click
    // listener, created with this fragment and the values 0 and 1.
    app.util.AppUtilsKt.setClickListenerWithDebounce(moreInfoLayout, new SessionCloseAction(0, this));
    TextView moreInfoView = (TextView)this.findCachedView(R.id.tvMoreInfo);
    Intrinsics.checkNotNullExpressionValue(moreInfoView, "tvMoreInfo");
    app.util.AppUtilsKt.setClickListenerWithDebounce(moreInfoView, new SessionCloseAction(1, this));
    // getContext() is available here because onViewCreated only runs while the fragment is
    // attached.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
    RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.metricsRecyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "metricsRecyclerView");
    recyclerView.setAdapter(this.adapter);
    // This second lookup is served from the cache and returns the same recycler view.
    recyclerView = (RecyclerView)this.findCachedView(R.id.metricsRecyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "metricsRecyclerView");
    recyclerView.setLayoutManager(layoutManager);
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findCachedView(R.id.swipeRefreshLayout);
    // Pull-to-refresh is handed to a MetricsRefreshListener that holds this fragment.
    swipeRefreshLayout.setOnRefreshListener(new MetricsRefreshListener(this));
    LifecyclePresenter lifecyclePresenter = this.presenter;
    if (lifecyclePresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }

    // The view's lifecycle is used rather than the fragment's, so the lifecycle handed to the
    // presenter ends with this view hierarchy rather than with the fragment.
    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
    Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
    lifecyclePresenter.attach(this, lifecycle);
    MyMetricsPresenter metricsPresenter = this.presenter;
    if (metricsPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }

    // Loading starts only after attach, so this fragment is already registered as the view before
    // the request begins.
    metricsPresenter.loadMetrics();
  }

  @Override
  public void showEmptyState() {
    // Shows the error placeholder and hides the metric card, the list, the trips info card and the
    // more-info row. Nothing in this class makes those views visible again.
    View errorPlaceholder = this.findCachedView(R.id.errorPlaceholder);
    Intrinsics.checkNotNullExpressionValue(errorPlaceholder, "errorPlaceholder");
    app.util.AppUtilsKt.setVisible(errorPlaceholder);
    CardView metricsCardView = (CardView)this.findCachedView(R.id.metricsCardView);
    Intrinsics.checkNotNullExpressionValue(metricsCardView, "metricsCardView");
    app.util.AppUtilsKt.setGone(metricsCardView);
    RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.metricsRecyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "metricsRecyclerView");
    app.util.AppUtilsKt.setGone(recyclerView);
    ConstraintLayout layout = (ConstraintLayout)this.findCachedView(R.id.tripsInfoCardView);
    Intrinsics.checkNotNullExpressionValue(layout, "tripsInfoCardView");
    app.util.AppUtilsKt.setGone(layout);
    layout = (ConstraintLayout)this.findCachedView(R.id.lytMoreInfo);
    Intrinsics.checkNotNullExpressionValue(layout, "lytMoreInfo");
    app.util.AppUtilsKt.setGone(layout);
  }

  @Override
  public void showMetricValue(String numberOfTrips) {
    Intrinsics.checkNotNullParameter(numberOfTrips, "numberOfTrips");
    TextView textView = (TextView)this.findCachedView(R.id.tvMetricNumber);
    Intrinsics.checkNotNullExpressionValue(textView, "tvMetricNumber");
    // The text is shown exactly as received. Any formatting of the number happens before this
    // call.
    textView.setText(numberOfTrips);
  }

  @Override
  public void showMetrics(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> prepareListItems) {
    Intrinsics.checkNotNullParameter(prepareListItems, "prepareListItems");
    // updateDataSet replaces the adapter's items. The double cast only satisfies the generic type
    // and does not copy the list.
    this.adapter.updateDataSet((List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>>)(List)prepareListItems);
  }

  @Override
  public void showProgress() {
    // showProgress and hideProgress toggle the same view, between visible and gone.
    ConstraintLayout progressBar = (ConstraintLayout)this.findCachedView(R.id.loadingProgressBar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgressBar");
    app.util.AppUtilsKt.setVisible(progressBar);
  }

  @Override
  public void showSubtitle(String description) {
    Intrinsics.checkNotNullParameter(description, "description");
    TextView textView = (TextView)this.findCachedView(R.id.tvMetricDesc);
    Intrinsics.checkNotNullExpressionValue(textView, "tvMetricDesc");
    textView.setText(description);
  }

  @Override
  public void showTitle(String title) {
    Intrinsics.checkNotNullParameter(title, "title");
    TextView textView = (TextView)this.findCachedView(R.id.tvMetricTitle);
    Intrinsics.checkNotNullExpressionValue(textView, "tvMetricTitle");
    textView.setText(title);
  }

  // Looks up a view by id once and caches it until the view is destroyed
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    // The int id is boxed to an Integer key. An id that is missing from the layout is stored as
    // null, so every later call for it searches again.
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      // getView() is read only on a cache miss. A hit returns the stored view without checking the
      // current root.
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void hideProgress() {
    ConstraintLayout progressBar = (ConstraintLayout)this.findCachedView(R.id.loadingProgressBar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgressBar");
    app.util.AppUtilsKt.setGone(progressBar);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Dependencies come from the application-wide component before super.onAttach runs. A new
    // presenter is built on every attach and replaces any earlier one.
    SparkDriverApplication application = SparkDriverApplication.instance;
    Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
    AppComponent appComponent = (AppComponent)application.appComponent;
    this.mapManager = appComponent.getMapIntentLauncher();
    this.mapAnalyticsManager = appComponent.getMapErrorAnalytics();
    uiAnalyticsManager = appComponent.getUiAnalyticsManager();
    // The API service and the driver use case are bundled into one PerformanceDependencies, which
    // the presenter receives together with the link manager.
    PerformanceDependencies dependencies = new PerformanceDependencies(appComponent.driverApi2Provider.get(), appComponent.getDriverUseCase());
    this.presenter = new MyMetricsPresenter(dependencies, appComponent.getSparkLinkManager());
    super.onAttach(context);
    FragmentActivity activity = this.getActivity();
    // If the host is not an AppCompatActivity, or has no support action bar, the up button is
    // simply not enabled.
    if (!(activity instanceof AppCompatActivity)) {
      activity = null;
    }

    AppCompatActivity appCompatActivity = (AppCompatActivity)activity;
    if (appCompatActivity != null) {
      ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
      if (supportActionBar != null) {
        supportActionBar.setDisplayHomeAsUpEnabled(true);
      }
    }

    // getActivity() is checked again because the title is set on any host activity, not only on
    // AppCompatActivity hosts.
    Activity hostActivity = this.getActivity();
    if (hostActivity != null) {
      hostActivity.setTitle(R.string.my_metrics);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Adds the help menu items to the host's options menu.
    inflater.inflate(R.menu.help_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_my_metrics, container, false);
  }

  @Override
  public void onDestroyView() {
    // onResume enables the HomeActivity menu, and this disables it again when the view is
    // destroyed. Hosts of other types are left alone.
    FragmentActivity activity = this.getActivity();
    if (!(activity instanceof HomeActivity)) {
      activity = null;
    }

    HomeActivity homeActivity = (HomeActivity)activity;
    if (homeActivity != null) {
      homeActivity.setMenuEnabled(false);
    }

    super.onDestroyView();
    // The cache is cleared after super, so no view from the destroyed hierarchy is kept or
    // returned for the next view.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    FragmentActivity activity = this.getActivity();
    if (!(activity instanceof HomeActivity)) {
      activity = null;
    }

    HomeActivity homeActivity = (HomeActivity)activity;
    if (homeActivity != null) {
      homeActivity.setMenuEnabled(true);
    }

  }

  @Override
  public void onViewDestroyed() {
    // Also empties the cache. Clearing a map that is already empty has no effect, so running after
    // onDestroyView is harmless.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }
}
