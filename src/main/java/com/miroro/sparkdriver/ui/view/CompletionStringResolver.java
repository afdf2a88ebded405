/*
 * Chooses between two subtitle format resources for an incentive, packaged as a Kotlin
 * zero-argument function that IncentiveView.formatSubtitle invokes when it formats.
 */
package com.miroro.sparkdriver.ui.view;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetails;
import com.miroro.sparkdriver.data.model.incentive.IncentiveStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// resolver returning the subtitle string resource for the incentive status
public final class CompletionStringResolver extends Lambda<Integer> implements Function0<Integer> {
    public final IncentiveDetails details;

    public CompletionStringResolver(IncentiveDetails incentiveDetails) {
        super(0);
        this.details = incentiveDetails;
    }

    @Override
    public Integer invoke() {
        // Only the COMPLETED status selects the completed variant; every other status gets the
        // plain resource.
        return details.getIncentiveStatus() == IncentiveStatus.COMPLETED ? R.string.program_name_and_date_completed_value: R.string.program_name_and_date_value;
    }
}
