/*
 * Click listener that hides an InfoEarningHeader: on any click it looks up infoHeaderRoot through
 * the header's findCachedView and sets that layout gone.
 */
package app.earnings.tripdetails.items;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.earning.ui.InfoEarningHeader;

public final class InfoHeaderClickListener implements View.OnClickListener {
    public final InfoEarningHeader header;

    public InfoHeaderClickListener(InfoEarningHeader infoEarningHeader) {
        this.header = infoEarningHeader;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; only the header's root is hidden.
        ConstraintLayout constraintLayout = (ConstraintLayout) this.header.findCachedView(R.id.infoHeaderRoot);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "infoHeaderRoot");
        AppUtilsKt.setGone(constraintLayout);
    }
}
