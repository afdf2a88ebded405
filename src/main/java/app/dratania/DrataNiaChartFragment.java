/*
 * Draws a bar chart of order volume per time slot inside the fragment's layout. onViewCreated
 * reads the entries from the arguments and hands them to the DrataNiaBarChart. It then empties the
 * chart's three containers and adds four dotted guide lines. Each bar is scaled against the
 * tallest entry, and one bar and one time label are added per entry, all with the same column
 * width. getCachedView memoizes view lookups in cachedViews, and onDestroyView empties that map so
 * a recreated view never gets views from the old hierarchy.
 */
package app.dratania;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.prinelio.BusyHourBarView;
import app.prinelio.BusyHourTimeStampView;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaBarChartEntry;
import com.miroro.sparkdriver.features.availability.busyHour.ui.DrataNiaBarChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DrataNiaChartFragment extends Fragment {

	/**
	 * Maps view ids to looked-up views; it is created on the first getCachedView call, so it is
	 * null before any lookup.
	 */
	public HashMap cachedViews;

	public DrataNiaChartFragment() {
		super(R.layout.fragment_popular_chart);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HashMap hm = this.cachedViews;
		if (hm != null) {
			hm.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			// Without this argument nothing is added, and the inflated layout is left as it is.
			ArrayList parcelableArrayList = arguments.getParcelableArrayList("PopularChartFragment.ORDER_VOLUME");
			if (parcelableArrayList != null) {
				int busyHourView = R.id.busyHourView;
				DrataNiaBarChart chart = (DrataNiaBarChart) this.getCachedView(busyHourView);
				Intrinsics.checkNotNullExpressionValue(parcelableArrayList, "it");
				// The rest of the method reads barChart.entries rather than this list.
				chart.setEntries(parcelableArrayList);
				// This is the same cached view as chart; the containers are emptied so only the
				// views added below remain in them.
				DrataNiaBarChart barChart = (DrataNiaBarChart) this.getCachedView(busyHourView);
				((LinearLayout) barChart.findCachedView(R.id.chartContainer)).removeAllViews();
				((LinearLayout) barChart.findCachedView(R.id.chartLineContainer)).removeAllViews();
				((LinearLayout) barChart.findCachedView(R.id.horizontalDottedBarsOverBarChart)).removeAllViews();
				// Spacing between guide lines is a quarter of margin_size_100 in px, the same
				// height a bar of maximum value gets below, so the four lines mark quarters of it.
				int maxIncrementsSpace = (int) AppUtilsKt.getDimensionPx(barChart, R.dimen.margin_size_100) / 4;
				int i = 1;
				do {
					int currentIncrementIndex = i;
					Context context = barChart.getContext();
					View dottedDivider = new View(context);
					dottedDivider.setBackgroundResource(R.drawable.dotted_divider);
					dottedDivider.setAlpha(0.5F);
					int dividerHeight = (int) AppUtilsKt.getDimensionPx(barChart, R.dimen.two_dp);
					LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
					dividerLayoutParams.setMargins(0, maxIncrementsSpace, 0, 0);
					((LinearLayout) barChart.findCachedView(R.id.horizontalDottedBarsOverBarChart)).addView(dottedDivider, dividerLayoutParams);
					i = currentIncrementIndex + 1;
				} while (i <= 4);
				// Starts from the scale already held in barWidth, so an empty list, or one whose
				// tallest bar is not positive, keeps the earlier scale.
				int maxBarHeightValue = barChart.barWidth;
				Iterable entries = barChart.entries;
				if (entries != null) {
					Iterator iterator = entries.iterator();
					Object maxEntry;
					if (!iterator.hasNext()) {
						maxEntry = null;
					} else {
						maxEntry = iterator.next();
						if (iterator.hasNext()) {
							int maxValue = ((DrataNiaBarChartEntry) maxEntry).getBarHeight();
							do {
								Object candidate = iterator.next();
								int v = ((DrataNiaBarChartEntry) candidate).getBarHeight();
								// The strict comparison keeps the first of several equal maxima;
								// only the height is used.
								if (maxValue < v) {
									maxEntry = candidate;
									maxValue = v;
								}
							} while (iterator.hasNext());
						}
					}

					DrataNiaBarChartEntry maxBarHeightEntry = (DrataNiaBarChartEntry) maxEntry;
					if (maxBarHeightEntry != null) {
						maxBarHeightValue = maxBarHeightEntry.getBarHeight();
					}
				}
				// if max bar height is zero use the previous bar values
				if (AppUtilsKt.isGreaterThanZero(maxBarHeightValue)) {
					barChart.barWidth = maxBarHeightValue;
				}
				List entries2 = barChart.entries;
				int size = 0;
				if (entries2 != null) {
					size = entries2.size();
				}
				LinearLayout chartContainerLinearLayout = (LinearLayout) barChart.findCachedView(R.id.chartContainer);

				Intrinsics.checkNotNullExpressionValue(chartContainerLinearLayout, "chartContainer");
				// Splits the screen width into size + 2 columns shared by bars and labels; for
				// example 1080 px with 24 entries gives 1080 / 26 = 41 px, and with no entries it
				// is half the width.
				size = AppUtilsKt.getDisplayMetrics(chartContainerLinearLayout.getContext()).widthPixels / (size + 2);
				barChart.maxValue = size;
				Iterable entries4 = barChart.entries;
				List<DrataNiaBarChartEntry> busyHourBarChartEntryList;
				if (entries4 != null) {
					busyHourBarChartEntryList = (List<DrataNiaBarChartEntry>) entries4;
					for (DrataNiaBarChartEntry entry : busyHourBarChartEntryList) {
						int barHeight = entry.getBarHeight();
						Boolean highlightBar = entry.getHighlightBar();
						Number customBackground = entry.getCustomBackground();
						Context barContext = barChart.getContext();
						Intrinsics.checkNotNullExpressionValue(barContext, "context");
						BusyHourBarView busyHourBar = new BusyHourBarView(barContext, null, 0, 6);
						if (highlightBar != null && highlightBar.booleanValue()) {
							View busyHourBarView = busyHourBar.findCachedViewById(R.id.bar);
							Intrinsics.checkNotNullExpressionValue(busyHourBarView, "bar");
							busyHourBarView.setAlpha(1.0F);
						}
						if (customBackground != null) {
							int customDrawable = customBackground.intValue();
							View busyHourBarView = busyHourBar.findCachedViewById(R.id.bar);
							Intrinsics.checkNotNullExpressionValue(busyHourBarView, "bar");
							View backgroundSource = busyHourBar.findCachedViewById(R.id.bar);
							Intrinsics.checkNotNullExpressionValue(backgroundSource, "bar");
							Context context = backgroundSource.getContext();
							Drawable newBackground = context.getDrawable(customDrawable);
							busyHourBarView.setBackground(newBackground);
						}
						// Bar height in px is the 100 dimension times the entry's height, divided
						// by the largest height after the multiplication; for example 300 px,
						// height 5 and max 10 give 1500 / 10 = 150 px. barWidth is the divisor, so
						// it must be nonzero here.
						int barHeightDP = (int) AppUtilsKt.getDimensionPx(barChart, R.dimen.margin_size_100) * barHeight;

						int currentBarValue = barChart.barWidth;
						int barHeightPX = barHeightDP / currentBarValue;

						int bardHeightPXAdjustedIfInvalid = barHeight * barHeightPX;
						// For height 5 the check is 750 / 10 = 75, which passes, so 150 is kept;
						// with height 0 both values are 0 and the bar stays 0 px high.
						if (!AppUtilsKt.isGreaterThanZero(bardHeightPXAdjustedIfInvalid / currentBarValue)) {
							barHeightPX = bardHeightPXAdjustedIfInvalid;
						}

						// Uses the shared column width so each bar sits above its label.
						LinearLayout.LayoutParams barLayoutParams = new LinearLayout.LayoutParams(barChart.maxValue, barHeightPX);

						((LinearLayout) barChart.findCachedView(R.id.chartContainer)).addView(busyHourBar, barLayoutParams);

						// Every entry adds a label view whatever its text, so there is one label
						// column under each bar.
						String textForBarTimeStamp = entry.getTextForBarTimeStamp();
						Context context = barChart.getContext();
						Intrinsics.checkNotNullExpressionValue(context, "context");
						BusyHourTimeStampView busyHourTimeStamp = new BusyHourTimeStampView(context, null, 0, 6);
						busyHourTimeStamp.setupView(textForBarTimeStamp);
						LinearLayout.LayoutParams timestampLayoutParams = new LinearLayout.LayoutParams(barChart.maxValue, LinearLayout.LayoutParams.WRAP_CONTENT);

						((LinearLayout) barChart.findCachedView(R.id.chartLineContainer)).addView(busyHourTimeStamp, timestampLayoutParams);
					}
				}
			}
		}
	}

	// Looks up a view by id once and caches it until the view is destroyed
	public View getCachedView(int viewId) {
		if (this.cachedViews == null) {
			this.cachedViews = new HashMap();
		}

		View view = (View) this.cachedViews.get(viewId);
		if (view == null) {
			View root = this.getView();
			// Returns null without caching when the fragment has no view.
			if (root == null) {
				return null;
			}

			view = root.findViewById(viewId);
			// A null findViewById result is stored as well, but get returns null for it, so the
			// next call looks it up again.
			this.cachedViews.put(viewId, view);
		}

		return view;
	}
}
