/*
 * Loads the driver's performance data and hands it to the metrics view. A single RxJava chain
 * looks up the driver, maps it to a DriverPerformance through DriverPerformanceMapper, and shows a
 * progress indicator while the request runs. On success it sorts the metric list, wraps each
 * metric in a MetricItem, and shows the list along with the trip metric's value, description and
 * title. On error it logs the failure and shows the empty state. The subscription is registered
 * with the presenter through addDisposable.
 */
package com.miroro.sparkdriver.features.myMetrics;

import app.auth.credentials.UrlLauncher;
import app.driver.performance.DriverPerformanceMapper;
import app.driver.performance.MetricsView;
import app.driver.performance.PerformanceDependencies;
import app.driver.performance.PerformanceMetricComparator;
import app.home.ProgressView;
import app.performance.metrics.MetricItem;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.performance.DriverPerformance;
import com.miroro.sparkdriver.data.model.performance.PerformanceMetric;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyMetricsPresenter extends LifecyclePresenter<MetricsView> {
  /**
   * Supplies the driverUseCase whose driver lookup starts the chain, and is also handed to
   * DriverPerformanceMapper for the mapping step.
   */
  public final PerformanceDependencies interactor;
  public final UrlLauncher sparkLinkManager;

  public MyMetricsPresenter(PerformanceDependencies interactor,
      UrlLauncher sparkLinkManager) {
    super();
    Intrinsics.checkNotNullParameter(interactor, "interactor");
    Intrinsics.checkNotNullParameter(sparkLinkManager, "sparkLinkManager");
    this.interactor = interactor;
    this.sparkLinkManager = sparkLinkManager;
  }

  public final void loadMetrics() {
    final PerformanceDependencies interactive = this.interactor;
    // Every callback below re-reads view and skips its call when the view is null, so results that
    // arrive after the view is gone are dropped without error.
    Disposable disposable = AppUtilsKt.applySchedulersSingle(interactive.driverUseCase.getDriver().flatMap(new DriverPerformanceMapper<>(interactive)))
        .doOnSubscribe(new Consumer() {
          @Override
          public void accept(Object value) {
            Disposable subscription = (Disposable) value;
            ProgressView progressView = (ProgressView) MyMetricsPresenter.this.view;
            if (progressView != null) {
              progressView.showProgress();
            }

          }
        }).doAfterTerminate(new Action() {
          @Override
          public final void run() {
            ProgressView progressView = (ProgressView) MyMetricsPresenter.this.view;
            if (progressView != null) {
              progressView.hideProgress();
            }

          }
        }).subscribe(new Consumer() {
          @Override
          public final void accept(Object value) {
            DriverPerformance it = (DriverPerformance) value;
            LifecyclePresenter receiver = MyMetricsPresenter.this;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Objects.requireNonNull(receiver);
            // A null metric list skips only the list; the trip metric's value, subtitle and title
            // below are still shown.
            List list = it.getMetrics();
            if (list != null) {
              MetricsView metricsView = (MetricsView) receiver.view;
              if (metricsView != null) {
                // sortedWith returns a new list ordered by PerformanceMetricComparator, leaving
                // the list held by the response unchanged.
                Iterable sortedMetrics = (Iterable) CollectionsKt.sortedWith(list, (Comparator) (new PerformanceMetricComparator<>()));
                Intrinsics.checkNotNullParameter(sortedMetrics, "partnerTaskList");
                Collection items = (Collection) (new ArrayList());
                Iterator iterator = sortedMetrics.iterator();

                while(iterator.hasNext()) {
                  Object next = iterator.next();
                  PerformanceMetric metric = (PerformanceMetric) next;
                  MetricItem item = new MetricItem(metric);
                  items.add(item);
                }

                metricsView.showMetrics((List) items);
              }
            }

            // The view is fetched again before each of the three trip-metric calls, so a view that
            // goes away partway through receives no further calls.
            MetricsView currentView = (MetricsView) receiver.view;
            if (currentView != null) {
              currentView.showMetricValue(it.getTripMetric().getValueDetails().getDisplayValue());
            }

            currentView = (MetricsView) receiver.view;
            if (currentView != null) {
              currentView.showSubtitle(it.getTripMetric().getDescription());
            }

            currentView = (MetricsView) receiver.view;
            if (currentView != null) {
              currentView.showTitle(it.getTripMetric().getTitle());
            }

          }
        }, new Consumer() {
          @Override
          public final void accept(Object value) {
            Throwable throwable = (Throwable) value;
            // Logs the throwable's string form under the presenter's tag and then shows the empty
            // state; the progress indicator is still hidden by doAfterTerminate.
            AppUtilsKt.logInfo(AppUtilsKt.getTagName(MyMetricsPresenter.this), throwable.toString());
            MetricsView metricsView = MyMetricsPresenter.this.view;
            if (metricsView != null) {
              metricsView.showEmptyState();
            }

          }
        });
    Intrinsics.checkNotNullExpressionValue(disposable, "interactor.getDriverPerf…orScreen()\n            })");
    this.addDisposable(disposable);
  }
}
