/*
 * Recovers from a failed category load. It gives the view a one-item list of report types built
 * from the presenter's default report type, then logs the throwable.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * When the categories cannot be loaded, offers only the default report type.
 */
public final class CategoriesFallbackConsumer<T> implements Consumer<Throwable> {
    public final ReportIssuePresenter presenter;

    public CategoriesFallbackConsumer(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ReportIssuePresenter presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        Objects.requireNonNull(presenter);
        ArrayList<FeedBackType> feedBackTypes = new ArrayList<>();
        // The single fallback type has the fixed id "100", the presenter's defaultReportType and
        // an empty sub-list.
        feedBackTypes.add(new FeedBackType("100", presenter.defaultReportType, new ArrayList<>()));
        List<FeedBackType> fallbackTypes = kotlin.collections.CollectionsKt.toList(feedBackTypes);
        // The view is updated before the error is logged, so the fallback list is shown even if
        // logging throws.
        presenter.value.showReportTypes(fallbackTypes);
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(presenter), throwable, "Error on loading categories so adding others option by default");
    }
}
