/*
 * Wraps a report submission as a no-argument Kotlin function. Invoking it passes the stored
 * feedback type and secondary reason to the fragment's submitReason and returns Unit.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType;
import com.miroro.sparkdriver.data.model.reportIssue.SecondaryReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportSubmitAction extends Lambda<Unit> implements Function0<Unit> {
    public final BugReportFragment fragment;
    public final FeedBackType feedBackType;
    public final SecondaryReason secondaryReason;

    @Override
    public Unit invoke() {
        this.fragment.submitReason(this.feedBackType, this.secondaryReason);
        return Unit.INSTANCE;
    }

    public ReportSubmitAction(BugReportFragment bugReportFragment, FeedBackType feedBackType, SecondaryReason secondaryReason) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.fragment = bugReportFragment;
        this.feedBackType = feedBackType;
        this.secondaryReason = secondaryReason;
    }
}
